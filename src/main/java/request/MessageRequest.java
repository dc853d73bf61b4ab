package request;

import hk.teltafen.education.http.bean.DictionaryResponse;

/**
 * Requests of messages and the app's dictionary (group H owns this class; group A needs only the
 * dictionary, whose score types the scoring popup lists).
 */
public class MessageRequest {

    /** The dictionary: complaint tags, score types, guardianships, customer service ... */
    public void requestDictionary(int requestCode, long tag) {
        HttpCore.post("api/config/dictionary", null, DictionaryResponse.class, requestCode, tag);
    }
}
