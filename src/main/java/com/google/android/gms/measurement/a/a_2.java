/*
 * Forwards each call to the Gf instance held in a and returns its result unchanged; the static a
 * methods build an a_2 by calling Gf.a with the given arguments and then f on the result.
 */
package com.google.android.gms.measurement.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import b.a.b.a.d.e.Gf;

import java.util.List;
import java.util.Map;

/**
 * Thin wrapper that forwards every call to the underlying {@link Gf} instance.
 */
public class a_2 {

	private final Gf a;

	public a_2(Gf delegate) {
		this.a = delegate;
	}

	public static a_2 a(Context context) {
		return Gf.a(context).f();
	}

	public static a_2 a(Context context, String appInstanceId, String appId, String origin, Bundle config) {
		return Gf.a(context, appInstanceId, appId, origin, config).f();
	}

	public long a() {
		return a.a();
	}

	public List<Bundle> a(String origin, String name) {
		return a.a(origin, name);
	}

	public Map<String, Object> a(String origin, String name, boolean flag) {
		return a.a(origin, name, flag);
	}

	public void a(Activity activity, String first, String second) {
		a.a(activity, first, second);
	}

	/**
	 * a(Bundle) passes false and b(Bundle) passes true to the same two-argument a on the delegate,
	 * while c(Bundle) calls the one-argument a.
	 */
	public void a(Bundle bundle) {
		a.a(bundle, false);
	}

	public void a(String userId) {
		a.a(userId);
	}

	public void a(String first, String second, Bundle bundle) {
		a.a(first, second, bundle);
	}

	public void a(String first, String second, Object value) {
		a.a(first, second, value);
	}

	public Bundle b(Bundle bundle) {
		return a.a(bundle, true);
	}

	public String b() {
		return a.b();
	}

	public void b(String value) {
		a.b(value);
	}

	public void b(String first, String second, Bundle bundle) {
		a.b(first, second, bundle);
	}

	public int c(String value) {
		return a.c(value);
	}

	/**
	 * The getter names do not line up with the delegate's: c calls g, d calls c, e calls d and f
	 * calls e.
	 */
	public String c() {
		return a.g();
	}

	public void c(Bundle bundle) {
		a.a(bundle);
	}

	public String d() {
		return a.c();
	}

	public String e() {
		return a.d();
	}

	public String f() {
		return a.e();
	}

}
