package zenvarex.payeeregistrations;

import android.app.Application;

/**
 * The application object: holds the logged-in user's name and password, and the BC id, for the
 * screens that read them.
 */
public class Global extends Application {
    private String userName = "";
    private String passsword = "";
    private String BCid = "";

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPasssword() {
        return passsword;
    }

    public void setPasssword(String passsword) {
        this.passsword = passsword;
    }

    public void setBCid(String BCid) {
        this.BCid = BCid;
    }
}
