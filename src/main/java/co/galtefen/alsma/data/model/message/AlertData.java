/*
 * Immutable title and body pair that MessageRaw tries to read from a push message's alert entry.
 */
package co.galtefen.alsma.data.model.message;

public class AlertData {

    private String mTitle;
    private String mBody;

    public AlertData(String aTitle, String aBody){
        mTitle = aTitle;
        mBody = aBody;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getBody() {
        return mBody;
    }
}
