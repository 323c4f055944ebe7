/*
 * Ships a prebuilt SQLite file in the app's assets and, on first use, copies it to the app's
 * database path, then keeps one helper and one writable connection in static fields that every
 * caller shares. getInstance checks for the file, copies it when absent, and only then opens it.
 * When the copy fails, the partial file is removed and getInstance returns null until a later call
 * succeeds. The instance methods forward to the static ones using the stored context.
 */
package zenvarex.payeeregistrations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "DatabaseHelper";

    /**
     * Set once by initialize; while it is non-null, later calls skip all work, so getInstance with
     * "b.db" after "a.db" still returns the "a.db" helper.
     */
    private static DatabaseHelper instance;

    private static SQLiteDatabase sqliteDb;

    private static final int DATABASE_VERSION = 1;

    private Context context;

    /**
     * Overwritten by each getDatabasePath call, so it holds the path of the last name asked for.
     */
    private static String DB_PATH = "";

    private static void initialize(Context context, String dbName){
        if(instance == null){
            if(!checkDatabase(context, dbName)){
                try {
                    copyDatabase(context, dbName);
                } catch (Exception e) {
                    Log.e(TAG, "Database does not exists and there is no copy of database in asset directory");
                    // No empty or part-copied database is opened: the file goes, and the next call copies again.
                    new File(getDatabasePath(context, dbName)).delete();
                    return;
                }
            }
            Log.i(TAG, "Creating database instance ....");
            instance = new DatabaseHelper(context, dbName, null, DATABASE_VERSION);
            // The writable connection is opened here, once, and handed out by getDatabase.
            sqliteDb = instance.getWritableDatabase();
            Log.i(TAG, "Database instance created!");

        }
    }

    public static final DatabaseHelper getInstance(Context context, String dbName){
        initialize(context, dbName);

        return instance;
    }

    public SQLiteDatabase getDatabase(){
        return sqliteDb;
    }

    public void copyDatabase(String dbName) throws IOException{
        copyDatabase(this.context, dbName);
    }

    private static void copyDatabase(Context context, String dbName) throws IOException {
        InputStream mInput = context.getAssets().open(dbName);
        String outFileName = getDatabasePath(context, dbName);

        // Only the last missing folder is created by mkdir; the copy below then writes into it.
        String dbPath = new File(outFileName).getParent();

        File f = new File(dbPath);
        if (!f.exists()) {
            f.mkdir();
        }

        Log.i(TAG, "Copying local database into : " + outFileName);
        // Both streams close on leaving the block, also when a read or write throws; read returns
        // -1 at the end of the asset, which stops the loop.
        try (mInput; OutputStream output = new FileOutputStream(outFileName)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = mInput.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }

            output.flush();
        }
        Log.i(TAG, "Database (" + dbName + ") copied successfully!");
    }

    public boolean checkDatabase(String dbName){

        return checkDatabase(this.context, dbName);
    }

    private static boolean checkDatabase(Context context, String dbName){
        SQLiteDatabase checkDB = null;
        try {
            String myPath = getDatabasePath(context, dbName);

            Log.i(TAG, "Trying to conntect to : " + myPath);
            // Opening read-only throws SQLiteException when the file is missing, leaving checkDB
            // null so the method returns false.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

            Log.i(TAG, "Database " + dbName + " found!");
            checkDB.close();
        }catch(SQLiteException e){
            //database doesn't exist yet.
            Log.i(TAG, "Database " + dbName + " does not exists!");
        }

        return checkDB != null ? true : false;
    }

    public String getDatabasePath(String dbName){
        return getDatabasePath(this.context, dbName);
    }

    private static String getDatabasePath(Context context, String dbName){
        DB_PATH = context.getDatabasePath(dbName).getPath();
        return DB_PATH;
    }

    /**
     * Only logs: the tables come from the copied asset file, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(TAG, "OnCreate :: Called ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        Log.i(TAG, "OnCreate :: Upgrade ");
    }

    public DatabaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;

        Log.i(TAG, "Create or Open Database : " + name);
    }
}
