/*
 * Lists registered payee rows in a RecyclerView. Each row shows the party name with its account
 * number, is coloured by upload and approval state, and has a delete button; the rows can also be
 * narrowed by a text filter. The constructor points mFilteredList at the list passed in, setFilter
 * swaps both lists for a copy of the given rows, and the Filter from getCustomContactFilter
 * narrows mFilteredList from tblbCSakhiObject. Deleting goes through showAlrt, which runs a SQL
 * delete on the Dataprovider that view holder construction sets up, then restarts ResistrationList
 * so the list reloads.
 */
package zenvarex.payeeregistrations.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import zenvarex.payeeregistrations.Dataprovider.Dataprovider;
import zenvarex.payeeregistrations.Global;
import zenvarex.payeeregistrations.Object.DetalistObj;
import zenvarex.payeeregistrations.R;
import zenvarex.payeeregistrations.ResistrationList;

/**
 * Binds DetalistObj rows. The rows drawn and counted come from mFilteredList, the last filter
 * result, which tblbCSakhiObject, the list filtered from, starts as.
 */
public class Datalistadapter extends RecyclerView.Adapter<Datalistadapter.MyViewHolder> {
    Context context;
    public TextView cader_NameHindi1, cader_NameHindi2, cader_NameHindi3, cader_NameHindi4, cader_NameHindi5, cader_NameHindi6, cader_NameHindi7, tvfathername;
    ResistrationList pgActivity;
    ArrayList<DetalistObj> tblbCSakhiObject;
    ArrayList<DetalistObj> mFilteredList;
    Dataprovider dataprovider;

    String stTotal_no_transaction = "";
    String stTotal_volume_transaction = "";
    ImageView edit, delfarmerinfo;
    String stNo_transaction_SHG = "";
    String stvolume_transaction_SHG = "";
    String stNo_transaction_SHG_VO_CLF = "";
    String stvolume_transaction_SHG_VO_CLF = "";
    ImageView backButton_payment_detail;
    Global global;
    ArrayList<DetalistObj> tblBCsakhi = new ArrayList<DetalistObj>();
    String GUID = "";
    String isUploaded = "";

    Dialog dialog;

    public Datalistadapter(Context context, ArrayList<DetalistObj> tblbCSakhiObject, ResistrationList pgActivity) {
        this.context = context;
        this.pgActivity = pgActivity;
        this.tblbCSakhiObject = tblbCSakhiObject;
        // Both fields refer to the same list object until a filter run or setFilter replaces one
        // of them, so at first the row count equals the caller's list size.
        this.mFilteredList = tblbCSakhiObject;
    }

    /**
     * Copies desiredNumbers into a new list, so later adds or removes on the caller's list leave
     * the rows unchanged. That copy becomes both the filter source and the shown rows; an empty
     * list shows no rows.
     */
    public void setFilter(List<DetalistObj> desiredNumbers) {
        tblbCSakhiObject = new ArrayList<>();
        tblbCSakhiObject.addAll(desiredNumbers);
        mFilteredList = tblbCSakhiObject;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.showdata_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // For example, name Ramesh with account 12345 is shown as Ramesh(12345); a null name or
        // account is printed as the text null.
        String partyName= mFilteredList.get(position).getPartyName()+"("+mFilteredList.get(position).getAccountNumber()+")";
        int isuploaded = mFilteredList.get(position).getIsuploaded();
        holder.cader_NameHindi1.setText(partyName);
        holder.more.setVisibility(View.INVISIBLE);
        // The colour is reset to white before the checks, so a bound holder never keeps an earlier
        // colour. isuploaded 1 gives Red1, and any value other than 0 or 1 stays white.
        holder.ll1.setBackgroundColor(context.getResources().getColor(R.color.white));
        if (isuploaded == 0) {
            holder.ll1.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else if (isuploaded == 1) {
            holder.ll1.setBackgroundColor(context.getResources().getColor(R.color.Red1));

        }

        // The position is fixed when the row is bound; on click, the GUID is read from
        // mFilteredList at that index.
        holder.delfarmerinfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final String GUID = mFilteredList.get(position).getGUID();
                showAlrt(GUID);

            }
        });

        // A null approveStatus leaves the card colour unchanged. "Active" gives white and any
        // other text gives lightred.
        String approveStatus=mFilteredList.get(position).getApproveStatus();
        if(approveStatus!=null)
        {
            if(approveStatus.equals("Active"))
            {
                holder.cardView.setBackgroundColor(context.getResources().getColor(R.color.white));
            }else {
                holder.cardView.setBackgroundColor(context.getResources().getColor(R.color.lightred));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    public static interface ClickListener {
        public void itemClicked(View view, int position);

    }


    /**
     * Returning the position gives each row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Returns the same count as getItemCount.
     */
    public int getCount() {

        return mFilteredList.size();
    }

    /**
     * Confirms deletion of one tblPartyDetails row. After the delete, the dialog is closed,
     * ResistrationList is started again and pgActivity finished so the list reloads.
     */
    public void showAlrt(final String GUID) {
        dialog = new Dialog(pgActivity);
        LayoutInflater inflater = (LayoutInflater) pgActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_alrt,
                null, false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);
        // The transparent window background leaves only the popup_alrt layout visible around the
        // prompt.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView tvUpload = (TextView) dialog.findViewById(R.id.tvUpload);
        tvUpload.setText("Do you want to delete this data?");
        ImageView ok = (ImageView) dialog.findViewById(R.id.ok);
        ImageView close = (ImageView) dialog.findViewById(R.id.close);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Quotes are doubled so the GUID stays a single SQL literal
                String safeGuid = GUID == null ? null : GUID.replace("'", "''");
                // For example, GUID ab'c gives delete from tblPartyDetails where GUID='ab''c'; a
                // null GUID becomes the text null inside the quotes.
                String sql = "delete from tblPartyDetails where GUID='"+safeGuid+"'";
                try {
                    // dataprovider is only assigned in MyViewHolder's constructor, which has run
                    // by the time a row's delete button can be tapped. If executeSql throws, the
                    // trace is printed, the dialog stays open and no restart happens.
                    dataprovider.executeSql(sql);
                    dialog.dismiss();
                    // Starting ResistrationList again and finishing pgActivity reloads the list
                    // from the database, rather than removing the row in place.
                    Intent intent = new Intent(context,ResistrationList.class);
                    context. startActivity(intent);
                    pgActivity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    // Return the filter object.
    public Filter getCustomContactFilter() {
        return new Filter() {

            // Auto complete results based on user input
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                FilterResults result = new FilterResults();
                // text must be non-null, since toString is called on it with no check.
                String charString = text.toString();
                // Empty input restores every row from tblbCSakhiObject.
                if (charString.isEmpty())   // If no input given
                    mFilteredList = tblbCSakhiObject;  // Filtered list is same as the default list
                else {   // User entered text partially or fully
                    ArrayList<DetalistObj> filteredList = new ArrayList<>();
                    // Check existence of user inputted data in default list
                    for (DetalistObj item : tblbCSakhiObject) { // Looping the default list
                        // Matches case-insensitively on the item's toString or its party name; for
                        // example, typing "ra" keeps a row named Ramesh. getPartyName must be
                        // non-null for any item whose toString does not match.
                        if (item.toString().toLowerCase().contains(charString.toLowerCase()) || item.getPartyName().toLowerCase().contains(charString.toLowerCase())) // If exists
                            filteredList.add(item);  // The item is added to filtered list
                    }
                    mFilteredList = filteredList;   // The new found filtered list is assigned to the filtered list field
                }
                result.values = mFilteredList;   // The filtered list is assigned to result
                result.count = mFilteredList.size();
                return result;      // The result is returned
            }


            // Stores the filtered list and refreshes the view
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // Takes the same list that performFiltering already stored in mFilteredList, then
                // redraws every row.
                mFilteredList = (ArrayList<DetalistObj>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the row views that onBindViewHolder fills and colours.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public Button btnsubmit;
        public Button btnStatus;
        public TextView position, totamount, cader_anmalcount, cader_date;
        public TextView cader_NameHindi2, cader_NameHindi3, cader_NameHindi4, cader_NameHindi5, cader_NameHindi6, cader_NameHindi7, tvfathername;
        public LinearLayout id_layout, Layout_meeting_adapter;
        public LinearLayout liner_Voinfo;
        ImageView image_dashboard, edtfarmerinfo;
        ImageView more;
        public LinearLayout ll1;
        public TextView cader_NameHindi1;
        ImageView  delfarmerinfo;
        CardView cardView;


        public MyViewHolder(final View view) {
            super(view);
            // These assignments set the adapter's own dataprovider and global fields, so each new
            // holder replaces the instances the adapter already had.
            dataprovider = new Dataprovider(pgActivity);
            cader_NameHindi1 = (TextView) view.findViewById(R.id.cader_NameHindi1);
            ll1 = (LinearLayout) view.findViewById(R.id.ll1);
             delfarmerinfo=(ImageView)view.findViewById(R.id.delfarmerinfo);
            global = (Global) context.getApplicationContext();
            more = (ImageView) view.findViewById(R.id.more);
            cardView=(CardView)view.findViewById(R.id.card_view);


        }
    }
}
