package zenvarex.payeeregistrations;

import android.os.AsyncTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;

/**
 * Reads this app's latest version from its store page, the way LoginActivity.UpdateAsync does.
 * The result is null when the page cannot be read or shows no version.
 */
public class VersionChecker extends AsyncTask<String, String, String> {

    @Override
    protected String doInBackground(String... params) {
        String newVersion = null;
        try {
            Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id="
                    + VersionChecker.class.getPackage().getName() + "&hl=en")
                    .timeout(10000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get();
            Element versionElement = doc.select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)")
                    .first();
            if (versionElement != null) {
                newVersion = versionElement.ownText();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return newVersion;
    }
}
