/*
 * A text view that, when tapped, opens a multi-choice dialog listing its adapter's items. The
 * dialog edits a copy of the flags. Only OK copies that back into selected, rewrites the text as
 * the chosen labels joined by ", ", and passes a further copy to the listener. Cancel leaves
 * everything as it was. setAdapter must run first: it sizes the flags to the adapter's count, and
 * until then a tap does nothing.
 */
package zenvarex.payeeregistrations;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Arrays;

/**
 * A text field that opens a multi-choice list of its adapter's items when tapped. On OK it shows
 * the chosen items, comma separated, and hands the flags to its listener.
 */
public class MultiSpinner extends TextView {

    /**
     * Receives one flag per adapter position, in adapter order, as a copy the receiver may keep or
     * change.
     */
    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    private ArrayAdapter<String> adapter;
    /**
     * Starts empty, so showSelection run before setAdapter loops zero times and sets empty text.
     */
    private boolean[] selected = new boolean[0];
    private MultiSpinnerListener listener;

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoices();
            }
        });
    }

    /**
     * Resets every flag to allSelected but does not refresh the text: with three items and true,
     * the flags become {true, true, true} while the shown text stays unchanged until setSelected
     * or OK.
     */
    public void setAdapter(ArrayAdapter<String> adapter, boolean allSelected, MultiSpinnerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        selected = new boolean[adapter.getCount()];
        Arrays.fill(selected, allSelected);
    }

    public void setSelected(boolean[] selected) {
        // Cloned, so the caller changing its array afterwards does not change what the view holds.
        this.selected = selected.clone();
        showSelection();
    }

    public void setOnItemsSelectedListener(MultiSpinnerListener listener) {
        this.listener = listener;
    }

    private void showChoices() {
        // No adapter means no items to offer, so a tap before setAdapter is ignored.
        if (adapter == null) {
            return;
        }
        // The dialog edits this copy, so Cancel or dismissing needs no undo.
        final boolean[] choice = selected.clone();
        CharSequence[] items = new CharSequence[adapter.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = adapter.getItem(i);
        }
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, choice, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        choice[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected = choice;
                        showSelection();
                        if (listener != null) {
                            // A copy again, so the listener cannot reach the array this view
                            // keeps.
                            listener.onItemsSelected(selected.clone());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void showSelection() {
        StringBuilder text = new StringBuilder();
        // The adapter check keeps setSelected, when called before setAdapter, from reading a null
        // adapter.
        for (int i = 0; i < selected.length && adapter != null; i++) {
            if (selected[i]) {
                // A separator goes only before the second and later labels: flags {true, false,
                // true} over A, B, C give "A, C".
                text.append(text.length() > 0 ? ", " : "").append(adapter.getItem(i));
            }
        }
        setText(text);
    }
}
