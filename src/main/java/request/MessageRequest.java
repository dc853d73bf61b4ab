package request;

import hk.teltafen.education.http.bean.DictionaryResponse;

/**
 * Requests of messages and of the app's settings.
 */
public class MessageRequest {

    // ---- group I ----

    /** The app's dictionary (customer service line, QQ, code lists). */
    public void requestDictionary(int requestCode, long tag) {
        HttpCore.post("api/app/dictionary", null, DictionaryResponse.class, requestCode, tag);
    }
}
