// Part of the stand-in for the app's server (see StubServer): agreement texts.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class AgreementRoutes {

    static void register(Routes r) {
        r.api("api/agreement/content", AgreementRoutes::content);
    }

    /** type: 11 = user service agreement, 12 = privacy policy -> PrivacyPolicyAndServiceInfo. */
    static Reply content(Req req) {
        Store.Agreement a = req.store.agreementByType(req.requireInt("type"));
        if (a == null) return Reply.fail(404, "协议不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("type", a.type);
        m.put("title", a.title);
        m.put("content", req.html(a.content));
        return Reply.ok(m);
    }
}
