/*
 * Keeps payee registrations in one SQLite database, reached through DatabaseHelper, and reads back
 * banks, branches, login rows, image tracker rows and payee rows. Each query method follows one
 * pattern: reopen the handle if the shared field is null, run rawQuery, walk the cursor from the
 * first row until it is past the last, copy named columns into a model object, and close the
 * cursor. Errors are caught and logged, so callers get a default (0, null, or a null or partly
 * filled list) instead of an exception. saveData inserts a party row flagged isupload=0 and then
 * its image tracker row, and the upload readers later select rows that still carry that flag.
 */
package zenvarex.payeeregistrations.Dataprovider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

import zenvarex.payeeregistrations.DatabaseHelper;
import zenvarex.payeeregistrations.Object.BankBranchObject;
import zenvarex.payeeregistrations.Object.BankObject;
import zenvarex.payeeregistrations.Object.DetalistObj;
import zenvarex.payeeregistrations.Object.ImageTraker;
import zenvarex.payeeregistrations.Object.PayeeDetailObj;
import zenvarex.payeeregistrations.Object.loginObj;

public class Dataprovider {
    /**
     * Name handed to DatabaseHelper.getInstance in the constructor, which picks the database every
     * method here works on.
     */
    final static String DATABASE_NAME = "PayeeDb";
    final static int DATABASE_VERSION = 1;
    private DatabaseHelper dbHelper;
    private Context context;
    /**
     * Shared by every query method and reassigned at the start of each one, so a cursor only lives
     * for the call that opened it.
     */
    private Cursor cursor;
    /**
     * Public and reopened lazily: every method calls dbHelper.getDatabase() when this is null
     * before it touches the database.
     */
    public SQLiteDatabase dbcpa_db = null;

    /**
     * If getInstance or getDatabase throws, the error is only printed and dbcpa_db stays null.
     * Later calls then try getDatabase again, and if dbHelper itself is null that
     * NullPointerException lands in each method's own catch.
     */
    public Dataprovider(Context c) {
        try {
            context = c;
            dbHelper = DatabaseHelper.getInstance(context,
                    DATABASE_NAME);
            dbcpa_db = dbHelper.getDatabase();
            cursor = null;
        } catch (Exception e) {

            System.out.println(e);
        }
    }

    /**
     * Runs any SQL and reads column 0 of each row as an int, keeping the value of the last row.
     * For rows 3, 7, 5 the result is 5, not 7, so the query should return a single row such as an
     * aggregate. No rows or any error gives 0.
     */
    public int getMaxRecord(String sql) {

        int max = 0;
        try {
            cursor = null;
            if (dbcpa_db == null) {
                dbcpa_db = dbHelper.getDatabase();
            }
            cursor = dbcpa_db.rawQuery(sql, null);
            if (cursor != null) {
                // On an empty result moveToFirst finds nothing and isAfterLast is already true, so
                // the loop body never runs and max keeps its starting value.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    max = cursor.getInt(0);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("DataProvider", "Error in getMaxRecord :: " + e.getMessage());
        }
        return max;
    }

    /**
     * Runs a statement that returns no rows. Values have to be written into the text already, and
     * the caller cannot tell whether it ran because failures are only logged.
     */
    public void executeSql(String sql) {
        try {
            if (dbcpa_db == null) {
                dbcpa_db = dbHelper.getDatabase();
            }
            dbcpa_db.execSQL(sql);
        } catch (Exception e) {
            Log.e("DataProvider", "Error in executeSql :: " + e.getMessage());
        }
    }

    /**
     * Same as the form above, but values travel as bind arguments in placeholder order, which
     * keeps quotes in the data from breaking the statement. Returns whether the statement ran.
     */
    public boolean executeSql(String sql, Object[] bindArgs) {
        try {
            if (dbcpa_db == null) {
                dbcpa_db = dbHelper.getDatabase();
            }
            dbcpa_db.execSQL(sql, bindArgs);
            return true;
        } catch (Exception e) {
            Log.e("DataProvider", "Error in executeSql :: " + e.getMessage());
            return false;
        }
    }

    /**
     * Same walk as getMaxRecord but reads column 0 as text. It returns the last row's value, and
     * it returns null when the query has no rows or throws.
     */
    public String getGUID(String sql) {

        String max = null;
        try {
            cursor = null;
            if (dbcpa_db == null) {
                dbcpa_db = dbHelper.getDatabase();
            }
            cursor = dbcpa_db.rawQuery(sql, null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    max = cursor.getString(0);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("DataProvider", "Error in getMaxRecord :: " + e.getMessage());
        }
        return max;
    }

    /**
     * Identical logic to getGUID: the last row's first column as a string, or null on no rows or
     * error.
     */
    public String getRecord(String sql) {
        String max = null;
        try {
            cursor = null;
            if (dbcpa_db == null) {
                dbcpa_db = dbHelper.getDatabase();
            }
            cursor = dbcpa_db.rawQuery(sql, null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    max = cursor.getString(0);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("DataProvider", "Error in getMaxRecord :: " + e.getMessage());
        }
        return max;
    }


    /**
     * Does its work only when strMode is exactly "I". Any other value, null included, writes
     * nothing, and "I".equals(null) is simply false.
     */
    public void saveData(String strCreatedBy, String strDistrictCode, String strBlockCode,
                         String strPayeeType,
                         String strBeneficiaryCode, String strPartyName, String strAddressOfParty,
                         String strPANNo, String strMobileNo, String strBankCode, String strBranchCode,
                         String strIFSCCode, String strAcctype, String strAccountNumber, String strBankPassbookImage,
                         String strStateCode,String strGUID, String strMode) {


        if("I".equals(strMode))
        {

            // Seventeen placeholders match the seventeen columns before isupload, in the same
            // order as the bind array below. isupload is fixed at 0 so the new row is returned by
            // getDataFromtblPayeeDetailUpload until something sets it to another value.
            String strInsertQuery_Party = "Insert into tblPartyDetails(CreatedBy,DistrictCode,BlockCode,PayeeType,BeneficiaryCode, PartyName, " +
                    "AddressOfParty, PANNo, MobileNo, BankCode," +
                    "BranchCode,IFSCCode,Acctype, AccountNumber, " +
                    "BankPassbookImage, StateCode, GUID,isupload)" +
                    "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,0)";

            // Only GUID and ImageName are bound. ImageFieldName is fixed to 'ImagePassbook',
            // ImageFlag and IsEdited to 1, and IsDataUpload and IsImageUpload to 0. The shared
            // GUID is what getTbl_ImageTracker later uses to find this row for the payee.
            String strInsertQuery_Img = "Insert into Tbl_ImageTracker (GUID,ImageName,ImageFieldName,ImageFlag,IsDataUpload,IsEdited,IsImageUpload) values (" +
                    "?,?,'ImagePassbook',1,0,1,0)";
            try {
                boolean partySaved = executeSql(strInsertQuery_Party, new Object[]{
                        strCreatedBy, strDistrictCode, strBlockCode, strPayeeType, strBeneficiaryCode, strPartyName,
                        strAddressOfParty, strPANNo, strMobileNo, strBankCode, strBranchCode,
                        strIFSCCode, strAcctype, strAccountNumber, strBankPassbookImage, strStateCode, strGUID});
                // executeSql logs and swallows its own errors, so the surrounding catch never
                // receives an SQL error. The tracker row is written only when the party row was,
                // so no tracker row is left without its payee.
                if (partySaved) {
                    executeSql(strInsertQuery_Img, new Object[]{strGUID, strBankPassbookImage});
                }
            } catch (Exception e) {
                Log.e("DataProvider", "Error in sWomenVisit :: " + e.getMessage());
            }
        }
    }

    /**
     * Returns every tracker row for one GUID. The list is empty when none match. It is null if the
     * query throws before the list exists, and holds the rows read so far if it throws in the
     * loop.
     */
    public ArrayList<ImageTraker> getTbl_ImageTracker(String strGUID) {

        String query = "Select * from Tbl_ImageTracker where GUID =? ";
        cursor = null;

        ArrayList<ImageTraker> partyDetail_UploadList = null;
        try {
            if (dbcpa_db == null) {

                dbcpa_db = dbHelper.getDatabase();
            }

            // String.valueOf turns a null GUID into the text "null" rather than binding null. The
            // query then matches only a row whose GUID is literally that text.
            cursor = dbcpa_db.rawQuery(query, new String[]{String.valueOf(strGUID)});
            if (cursor != null) {
                partyDetail_UploadList = new ArrayList<ImageTraker>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ImageTraker imageTraker = new ImageTraker();
                    // The tracker's GUID column is stored in the object's payeeid field, so
                    // callers read the link back to the party row from there.
                    imageTraker.setPayeeid(cursor.getString(cursor.getColumnIndex("GUID")));
                    imageTraker.setImageName(cursor.getString(cursor.getColumnIndex("ImageName")));
                    imageTraker.setImageFlag(cursor.getString(cursor.getColumnIndex("ImageFlag")));
                    imageTraker.setImageFieldName(cursor.getString(cursor.getColumnIndex("ImageFieldName")));
                    partyDetail_UploadList.add(imageTraker);

                    cursor.moveToNext();
                }
                cursor.close();
            } else {
                partyDetail_UploadList = null;
            }
        } catch (Exception e) {

            Log.e("DataProvider", "Error in getNeedsExport :: " + e.getMessage());

        }
        return partyDetail_UploadList;
    }
    /**
     * Reads all of tblPartyDetails with no filter and maps a subset of its columns into
     * DetalistObj. ApproveStatus is not copied here, unlike in getDataFromtblBCSakhiStatus.
     */
    public ArrayList<DetalistObj> getDataFromtblBCSakhi() {
        cursor = null;

        ArrayList<DetalistObj> partyDetail_UploadList = null;
        try {
            if (dbcpa_db == null) {

                dbcpa_db = dbHelper.getDatabase();
            }

            String Qry = "Select * from tblPartyDetails";
            cursor = dbcpa_db.rawQuery(Qry, null);
            if (cursor != null) {
                partyDetail_UploadList = new ArrayList<DetalistObj>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    DetalistObj detalistObj = new DetalistObj();
                    detalistObj.setGUID(cursor.getString(cursor.getColumnIndex("GUID")));


                    detalistObj.setPartyName(cursor.getString(cursor
                            .getColumnIndex("PartyName")));
                    detalistObj.setAddressOfParty(cursor.getString(cursor
                            .getColumnIndex("AddressOfParty")));
                    detalistObj.setPANNo(cursor.getString(cursor
                            .getColumnIndex("PANNo")));
                    detalistObj.setMobileNo(cursor.getString(cursor
                            .getColumnIndex("MobileNo")));
                    detalistObj.setsBankCode(cursor.getString(cursor
                            .getColumnIndex("BankCode")));
                    detalistObj.setsBranchCode(cursor.getString(cursor
                            .getColumnIndex("BranchCode")));
                    detalistObj.setIFSCCode(cursor.getString(cursor
                            .getColumnIndex("IFSCCode")));
                    detalistObj.setAcctype(cursor.getString(cursor
                            .getColumnIndex("Acctype")));
                    detalistObj.setAccountNumber(cursor.getString(cursor
                            .getColumnIndex("AccountNumber")));
                    detalistObj.setStateCode(cursor.getString(cursor
                            .getColumnIndex("StateCode")));
                    detalistObj.setBankPassbookImage(cursor.getString(cursor
                            .getColumnIndex("BankPassbookImage")));
                    detalistObj.setBeneficiaryCode(cursor.getString(cursor
                            .getColumnIndex("BeneficiaryCode")));

                    detalistObj.setBeneficiaryCode(cursor.getString(cursor
                            .getColumnIndex("BeneficiaryCode")));
                    // isupload comes back as an int. Rows written by saveData carry 0 until
                    // another statement changes the flag.
                    detalistObj.setIsuploaded(cursor.getInt(cursor
                            .getColumnIndex("isupload")));


                    partyDetail_UploadList.add(detalistObj);

                    cursor.moveToNext();
                }
                cursor.close();
            } else {
                partyDetail_UploadList = null;
            }
        }

        catch (Exception e) {

            Log.e("DataProvider", "Error while fetching all categories :: " + e.getMessage());
        }
        return partyDetail_UploadList;
    }
    /**
     * Filters party rows by ApproveStatus. For "Active" the query also takes rows whose status is
     * NULL, which covers rows inserted by saveData since it sets no status. Any other value X
     * matches only rows equal to X. A null strStatus throws a NullPointerException at the equals
     * check, which sits outside the try and reaches the caller.
     */
    public ArrayList<DetalistObj> getDataFromtblBCSakhiStatus(String strStatus) {

        String query = "";
        if(strStatus.equals("Active"))
        {
            query = "Select * from tblPartyDetails where ApproveStatus =? OR  ApproveStatus is NULL";
        }
        else {
             query = "Select * from tblPartyDetails where ApproveStatus =? ";
        }



        cursor = null;

        ArrayList<DetalistObj> partyDetail_UploadList = null;
        try {
            if (dbcpa_db == null) {

                dbcpa_db = dbHelper.getDatabase();
            }

            // Both query texts have exactly one placeholder, so the same single-element argument
            // array fits whichever one was chosen.
            cursor = dbcpa_db.rawQuery(query, new String[]{strStatus});
            if (cursor != null) {
                partyDetail_UploadList = new ArrayList<DetalistObj>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    DetalistObj detalistObj = new DetalistObj();
                    detalistObj.setGUID(cursor.getString(cursor.getColumnIndex("GUID")));


                    detalistObj.setPartyName(cursor.getString(cursor
                            .getColumnIndex("PartyName")));
                    detalistObj.setAddressOfParty(cursor.getString(cursor
                            .getColumnIndex("AddressOfParty")));
                    detalistObj.setPANNo(cursor.getString(cursor
                            .getColumnIndex("PANNo")));
                    detalistObj.setMobileNo(cursor.getString(cursor
                            .getColumnIndex("MobileNo")));
                    detalistObj.setsBankCode(cursor.getString(cursor
                            .getColumnIndex("BankCode")));
                    detalistObj.setsBranchCode(cursor.getString(cursor
                            .getColumnIndex("BranchCode")));
                    detalistObj.setIFSCCode(cursor.getString(cursor
                            .getColumnIndex("IFSCCode")));
                    detalistObj.setAcctype(cursor.getString(cursor
                            .getColumnIndex("Acctype")));
                    detalistObj.setAccountNumber(cursor.getString(cursor
                            .getColumnIndex("AccountNumber")));
                    detalistObj.setStateCode(cursor.getString(cursor
                            .getColumnIndex("StateCode")));
                    detalistObj.setBankPassbookImage(cursor.getString(cursor
                            .getColumnIndex("BankPassbookImage")));
                    detalistObj.setBeneficiaryCode(cursor.getString(cursor
                            .getColumnIndex("BeneficiaryCode")));

                    detalistObj.setBeneficiaryCode(cursor.getString(cursor
                            .getColumnIndex("BeneficiaryCode")));
                    detalistObj.setIsuploaded(cursor.getInt(cursor
                            .getColumnIndex("isupload")));
                    // Unlike getDataFromtblBCSakhi, this variant also copies ApproveStatus, so
                    // callers can show the status the row was selected by.
                    detalistObj.setApproveStatus(cursor.getString(cursor
                            .getColumnIndex("ApproveStatus")));


                    partyDetail_UploadList.add(detalistObj);

                    cursor.moveToNext();
                }
                cursor.close();
            } else {
                partyDetail_UploadList = null;
            }
        } catch (Exception e) {

            Log.e("DataProvider", "Error while fetching all categories :: " + e.getMessage());

        }
        return partyDetail_UploadList;
    }

    /**
     * Looks up tbllogin rows whose UserId and Pwd equal the arguments exactly as given. A failed
     * match yields an empty list, not null, so callers must test the size. Null arguments become
     * the text "null" through String.valueOf.
     */
    public ArrayList<loginObj> getLoginData(String userName,
                                             String password) {

        String query = "Select * from tbllogin " + "where UserId=? and Pwd=?";
        cursor = null;

        ArrayList<loginObj> partyDetail_UploadList = null;
        try {
            if (dbcpa_db == null) {

                dbcpa_db = dbHelper.getDatabase();
            }

            // Both values are bound as arguments in placeholder order: user first, then password.
            cursor = dbcpa_db.rawQuery(query, new String[]{String.valueOf(userName), String.valueOf(password)});
            if (cursor != null) {
                partyDetail_UploadList = new ArrayList<loginObj>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    loginObj LoginObj = new loginObj();
                    LoginObj.setLoginId(cursor.getString(cursor
                            .getColumnIndex("LoginId")));
                    LoginObj.setUserId(cursor.getString(cursor
                            .getColumnIndex("UserId")));
                    LoginObj.setPwd(cursor.getString(cursor
                            .getColumnIndex("Pwd")));
                    LoginObj.setUserLevel(cursor.getString(cursor
                            .getColumnIndex("UserLevel")));
                    LoginObj.setDistrictCode(cursor.getString(cursor
                            .getColumnIndex("DistrictCode")));
                    LoginObj.setBlockCode(cursor.getString(cursor
                            .getColumnIndex("BlockCode")));
                    partyDetail_UploadList.add(LoginObj);

                    cursor.moveToNext();
                }
                cursor.close();
            } else {
                partyDetail_UploadList = null;
            }
        } catch (Exception e) {

            Log.e("DataProvider", "Error while fetching all categories :: " + e.getMessage());

        }
        return partyDetail_UploadList;
    }

    /**
     * Builds a 30-character string, each character drawn independently from the 62 digits and
     * letters. That gives 62^30 possible values. Nothing here checks a result against values
     * already stored.
     */
    public static String random() {
        char[] chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();
        StringBuilder sb = new StringBuilder();
        // A new Random is made on every call. The method is static, so it can be used without
        // opening the database.
        Random random = new Random();
        for (int i = 0; i < 30; i++) {
            char c = chars[random.nextInt(chars.length)];
            sb.append(c);
        }
        String output = sb.toString();

        return output;
    }

    /**
     * Returns every bank row sorted by BankName ascending, including the Hindi name column. The
     * list is empty if the table has no rows, and null if the query throws before the list is
     * created.
     */
    public ArrayList<BankObject> getBankData() {
        cursor = null;

        ArrayList<BankObject> partyDetail_UploadList = null;
        try {
            if (dbcpa_db == null) {

                dbcpa_db = dbHelper.getDatabase();
            }

            String Qry = "Select  *  from BankTable ORDER BY BankName asc  ";
            cursor = dbcpa_db.rawQuery(Qry, null);
            if (cursor != null) {
                partyDetail_UploadList = new ArrayList<BankObject>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    BankObject bankObject = new BankObject();
                    bankObject.setBankId(cursor.getString(cursor.getColumnIndex("BankId")));
                    bankObject.setBankCode(cursor.getString(cursor.getColumnIndex("BankCode")));
                    bankObject.setBankName(cursor.getString(cursor.getColumnIndex("BankName")));
                    bankObject.setBankType(cursor.getString(cursor.getColumnIndex("BankType")));
                    bankObject.setIFSCCode(cursor.getString(cursor.getColumnIndex("IFSCCode")));
                    bankObject.setBankName_Hindi(cursor.getString(cursor.getColumnIndex("BankName_Hindi")));
                    partyDetail_UploadList.add(bankObject);
                    cursor.moveToNext();
                }
                cursor.close();
            } else {
                partyDetail_UploadList = null;
            }
        }

        catch (Exception e) {

            Log.e("DataProvider", "Error while fetching all categories :: " + e.getMessage());
        }
        return partyDetail_UploadList;
    }

    /**
     * Returns the branches of one bank, matched on BankCode and sorted by BranchName ascending. A
     * null bankCode is bound as the text "null" and so matches only a row stored with that text.
     */
    public ArrayList<BankBranchObject> getBankBranchData(String bankCode) {
        cursor = null;

        ArrayList<BankBranchObject> partyDetail_UploadList = null;
        try {
            if (dbcpa_db == null) {

                dbcpa_db = dbHelper.getDatabase();
            }

            String Qry = "Select  *  from BankBranchMaster where BankCode=? ORDER BY BranchName asc  ";
            cursor = dbcpa_db.rawQuery(Qry, new String[]{String.valueOf(bankCode)});
            if (cursor != null) {
                partyDetail_UploadList = new ArrayList<BankBranchObject>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    BankBranchObject bankBanchObject = new BankBranchObject();
                    bankBanchObject.setBranchCode(cursor.getString(cursor.getColumnIndex("BranchCode")));
                    bankBanchObject.setBankCode(cursor.getString(cursor.getColumnIndex("BankCode")));
                    bankBanchObject.setBranchName(cursor.getString(cursor.getColumnIndex("BranchName")));
                    bankBanchObject.setIFSCCode(cursor.getString(cursor.getColumnIndex("IFSCCode")));
                    partyDetail_UploadList.add(bankBanchObject);

                    cursor.moveToNext();
                }
                cursor.close();
            } else {
                partyDetail_UploadList = null;
            }
        }

        catch (Exception e) {

            Log.e("DataProvider", "Error while fetching all categories :: " + e.getMessage());
        }
        return partyDetail_UploadList;
    }

    /**
     * Runs the same query and fills the same four fields as getBankBranchData. Callers read the
     * IFSCCode of each returned branch object.
     */
    public ArrayList<BankBranchObject> getBankBranchDataIFSC(String bankCode) {
        cursor = null;

        ArrayList<BankBranchObject> partyDetail_UploadList = null;
        try {
            if (dbcpa_db == null) {

                dbcpa_db = dbHelper.getDatabase();
            }

            String Qry = "Select  *  from BankBranchMaster where BankCode=? ORDER BY BranchName asc  ";
            cursor = dbcpa_db.rawQuery(Qry, new String[]{String.valueOf(bankCode)});
            if (cursor != null) {
                partyDetail_UploadList = new ArrayList<BankBranchObject>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    BankBranchObject bankBanchObject = new BankBranchObject();
                    bankBanchObject.setBranchCode(cursor.getString(cursor.getColumnIndex("BranchCode")));
                    bankBanchObject.setBankCode(cursor.getString(cursor.getColumnIndex("BankCode")));
                    bankBanchObject.setBranchName(cursor.getString(cursor.getColumnIndex("BranchName")));
                    bankBanchObject.setIFSCCode(cursor.getString(cursor.getColumnIndex("IFSCCode")));

                    partyDetail_UploadList.add(bankBanchObject);

                    cursor.moveToNext();
                }
                cursor.close();
            } else {
                partyDetail_UploadList = null;
            }
        }

        catch (Exception e) {

            Log.e("DataProvider", "Error while fetching all categories :: " + e.getMessage());
        }
        return partyDetail_UploadList;
    }


    //Upload Data
    public ArrayList<PayeeDetailObj> getDataFromtblPayeeDetailUpload() {
        // Collects every party row still flagged isupload=0, mapping the full column set,
        // including the approval, audit, location and CBS_UserID columns that saveData does not
        // write. The columns are read by name, so the order of columns in the table does not
        // matter.
        cursor = null;

        ArrayList<PayeeDetailObj> partyDetail_UploadList = null;
        try {
            if (dbcpa_db == null) {

                dbcpa_db = dbHelper.getDatabase();
            }

            // isupload=0 is the value saveData inserts, so this picks up every locally saved row
            // whose flag has not been changed since.
            String Qry = "Select  *  from tblPartyDetails where isupload=0";
            cursor = dbcpa_db.rawQuery(Qry, null);
            if (cursor != null) {
                partyDetail_UploadList = new ArrayList<PayeeDetailObj>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    PayeeDetailObj payeeDetailObj = new PayeeDetailObj();
                    payeeDetailObj.setPartyId(cursor.getString(cursor.getColumnIndex("PartyId")));
                    payeeDetailObj.setDeptId(cursor.getString(cursor.getColumnIndex("DeptId")));
                    payeeDetailObj.setOfficeId(cursor.getString(cursor.getColumnIndex("OfficeId")));
                    payeeDetailObj.setPartyName(cursor.getString(cursor.getColumnIndex("PartyName")));
                    payeeDetailObj.setAddressOfParty(cursor.getString(cursor.getColumnIndex("AddressOfParty")));
                    payeeDetailObj.setPANNo(cursor.getString(cursor.getColumnIndex("PANNo")));
                    payeeDetailObj.setMobileNo(cursor.getString(cursor.getColumnIndex("MobileNo")));
                    payeeDetailObj.setBankCode(cursor.getString(cursor.getColumnIndex("BankCode")));
                    payeeDetailObj.setBranchCode(cursor.getString(cursor.getColumnIndex("BranchCode")));
                    payeeDetailObj.setIFSCCode(cursor.getString(cursor.getColumnIndex("IFSCCode")));
                    payeeDetailObj.setAcctype(cursor.getString(cursor.getColumnIndex("Acctype")));
                    payeeDetailObj.setAccountNumber(cursor.getString(cursor.getColumnIndex("AccountNumber")));
                    payeeDetailObj.setBankPassbookImage(cursor.getString(cursor.getColumnIndex("BankPassbookImage")));
                    payeeDetailObj.setApproveStatus(cursor.getString(cursor.getColumnIndex("ApproveStatus")));
                    payeeDetailObj.setApprovedBy(cursor.getString(cursor.getColumnIndex("ApprovedBy")));
                    payeeDetailObj.setApprovedDate(cursor.getString(cursor.getColumnIndex("ApprovedDate")));
                    payeeDetailObj.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    payeeDetailObj.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    payeeDetailObj.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    payeeDetailObj.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                    payeeDetailObj.setLocationType(cursor.getString(cursor.getColumnIndex("LocationType")));
                    payeeDetailObj.setStateCode(cursor.getString(cursor.getColumnIndex("StateCode")));
                    payeeDetailObj.setDistrictCode(cursor.getString(cursor.getColumnIndex("DistrictCode")));
                    payeeDetailObj.setBlockCode(cursor.getString(cursor.getColumnIndex("BlockCode")));
                    payeeDetailObj.setPayeeType(cursor.getString(cursor.getColumnIndex("PayeeType")));
                    payeeDetailObj.setCBS_UserID(cursor.getString(cursor.getColumnIndex("CBS_UserID")));
                    payeeDetailObj.setBeneficiaryCode(cursor.getString(cursor.getColumnIndex("BeneficiaryCode")));
                    payeeDetailObj.setGUID(cursor.getString(cursor.getColumnIndex("GUID")));

                    partyDetail_UploadList.add(payeeDetailObj);

                    cursor.moveToNext();
                }
                cursor.close();
            } else {
                partyDetail_UploadList = null;
            }
        } catch (Exception e) {

            Log.e("DataProvider", "Error while fetching all categories :: " + e.getMessage());

        }

        return partyDetail_UploadList;
    }


    /**
     * Same mapping as the overload above, narrowed to one GUID among rows not yet uploaded. The
     * list holds every matching row, so several rows sharing a GUID are all returned.
     */
    public ArrayList<PayeeDetailObj> getDataFromtblPayeeDetailUpload(String guid) {
        cursor = null;

        ArrayList<PayeeDetailObj> partyDetail_UploadList = null;
        try {
            if (dbcpa_db == null) {

                dbcpa_db = dbHelper.getDatabase();
            }

            String Qry = "Select  *  from tblPartyDetails where isupload=0 and GUID=? ";
            // The guid is passed without String.valueOf. A null here makes SQLite's bind step
            // throw IllegalArgumentException before the list is created, so the catch logs it and
            // the method returns null.
            cursor = dbcpa_db.rawQuery(Qry, new String[]{guid});
            if (cursor != null) {
                partyDetail_UploadList = new ArrayList<PayeeDetailObj>();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    PayeeDetailObj payeeDetailObj = new PayeeDetailObj();
                    payeeDetailObj.setPartyId(cursor.getString(cursor.getColumnIndex("PartyId")));
                    payeeDetailObj.setDeptId(cursor.getString(cursor.getColumnIndex("DeptId")));
                    payeeDetailObj.setOfficeId(cursor.getString(cursor.getColumnIndex("OfficeId")));
                    payeeDetailObj.setPartyName(cursor.getString(cursor.getColumnIndex("PartyName")));
                    payeeDetailObj.setAddressOfParty(cursor.getString(cursor.getColumnIndex("AddressOfParty")));
                    payeeDetailObj.setPANNo(cursor.getString(cursor.getColumnIndex("PANNo")));
                    payeeDetailObj.setMobileNo(cursor.getString(cursor.getColumnIndex("MobileNo")));
                    payeeDetailObj.setBankCode(cursor.getString(cursor.getColumnIndex("BankCode")));
                    payeeDetailObj.setBranchCode(cursor.getString(cursor.getColumnIndex("BranchCode")));
                    payeeDetailObj.setIFSCCode(cursor.getString(cursor.getColumnIndex("IFSCCode")));
                    payeeDetailObj.setAcctype(cursor.getString(cursor.getColumnIndex("Acctype")));
                    payeeDetailObj.setAccountNumber(cursor.getString(cursor.getColumnIndex("AccountNumber")));
                    payeeDetailObj.setBankPassbookImage(cursor.getString(cursor.getColumnIndex("BankPassbookImage")));
                    payeeDetailObj.setApproveStatus(cursor.getString(cursor.getColumnIndex("ApproveStatus")));
                    payeeDetailObj.setApprovedBy(cursor.getString(cursor.getColumnIndex("ApprovedBy")));
                    payeeDetailObj.setApprovedDate(cursor.getString(cursor.getColumnIndex("ApprovedDate")));
                    payeeDetailObj.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    payeeDetailObj.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    payeeDetailObj.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                    payeeDetailObj.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
                    payeeDetailObj.setLocationType(cursor.getString(cursor.getColumnIndex("LocationType")));
                    payeeDetailObj.setStateCode(cursor.getString(cursor.getColumnIndex("StateCode")));
                    payeeDetailObj.setDistrictCode(cursor.getString(cursor.getColumnIndex("DistrictCode")));
                    payeeDetailObj.setBlockCode(cursor.getString(cursor.getColumnIndex("BlockCode")));
                    payeeDetailObj.setPayeeType(cursor.getString(cursor.getColumnIndex("PayeeType")));
                    payeeDetailObj.setCBS_UserID(cursor.getString(cursor.getColumnIndex("CBS_UserID")));
                    payeeDetailObj.setBeneficiaryCode(cursor.getString(cursor.getColumnIndex("BeneficiaryCode")));
                    payeeDetailObj.setGUID(cursor.getString(cursor.getColumnIndex("GUID")));

                    partyDetail_UploadList.add(payeeDetailObj);

                    cursor.moveToNext();
                }
                cursor.close();
            } else {
                partyDetail_UploadList = null;
            }
        } catch (Exception e) {

            Log.e("DataProvider", "Error while fetching all categories :: " + e.getMessage());

        }
        return partyDetail_UploadList;
    }
}
