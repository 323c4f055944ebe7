/*
 * Holds the folder name under which payee images are kept.
 */
package zenvarex.payeeregistrations;

public class Config {
    public static final String IMAGE_DIRECTORY_NAME = "PayeeImages";
}
