// Stand-in for the measurement service behind com.google.android.gms.measurement.a.a_2 (not served here):
// one instance that keeps user properties by origin and hands out increasing ids; other calls keep nothing.
package b.a.b.a.d.e;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.a.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Gf {

    private static Gf instance;
    private final Map<String, Map<String, Object>> userProperties = new HashMap<>();
    private long lastId;

    public static synchronized Gf a(Context context) {
        if (instance == null) instance = new Gf();
        return instance;
    }

    public static Gf a(Context context, String appInstanceId, String appId, String origin, Bundle config) {
        return a(context);
    }

    public a_2 f() {
        return new a_2(this);
    }

    public synchronized long a() {
        return ++lastId;
    }

    public synchronized void a(String origin, String name, Object value) {
        if (!userProperties.containsKey(origin)) userProperties.put(origin, new HashMap<String, Object>());
        userProperties.get(origin).put(name, value);
    }

    public synchronized Map<String, Object> a(String origin, String name, boolean flag) {
        Map<String, Object> properties = userProperties.get(origin);
        return properties == null ? new HashMap<String, Object>() : new HashMap<>(properties);
    }

    public List<Bundle> a(String origin, String name) {
        return new ArrayList<>();
    }

    public void a(Activity activity, String first, String second) {
    }

    public Bundle a(Bundle bundle, boolean flag) {
        return new Bundle();
    }

    public void a(Bundle bundle) {
    }

    public void a(String userId) {
    }

    public void a(String first, String second, Bundle bundle) {
    }

    public void b(String value) {
    }

    public void b(String first, String second, Bundle bundle) {
    }

    public String b() {
        return null;
    }

    public int c(String value) {
        return 0;
    }

    public String c() {
        return null;
    }

    public String d() {
        return null;
    }

    public String e() {
        return null;
    }

    public String g() {
        return null;
    }
}
