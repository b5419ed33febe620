/*
 * Hands out one shared instance that builds what the splash screen needs to start a load. It
 * returns a c_2.a_2 builder keyed by a unit ID string read from the native "key-secret" library,
 * with the l.a_2 flag set and passed through a nested options builder. It also returns a d_2 built
 * from three fixed strings. The static block loads that library, so adMobUnitID works once the
 * class has been initialised.
 */
package com.media.id.indone.admob;

import android.content.Context;

import d.d.b.a.a.c_2;
import d.d.b.a.a.d_2;
import d.d.b.a.a.l;

public class CreateAdRequest {

    public static CreateAdRequest instance;

    public static CreateAdRequest getInstance() {
        if (instance == null) {
            instance = new CreateAdRequest();
        }
        return instance;
    }

    public c_2.a_2 createAdLoaderBuilder(Context context) {
        c_2.a_2 builder = new c_2.a_2(context, adMobUnitID());
        l.a_2 videoOption = new l.a_2();

        videoOption.a = true;

        l option = new l(videoOption, null);

        d.d.b.a.a.n.c_2.a_2 nativeOption = new d.d.b.a.a.n.c_2.a_2();
        nativeOption.e = option;
        builder.a(nativeOption.a());

        return builder;
    }

    public d_2 createAdRequest() {
        d_2.a_2 builder = new d_2.a_2();
        builder.a.a("98353908E90CD11FDAB22E5C3BE6591D");
        builder.a.a("2CC384E800E947512A4B14793A4DE0D2");
        builder.a.a("8A04B0D323C8A89AAC5C548693B5CFF4");
        return builder.a();
    }

    public static native String adMobUnitID();

    static {
        System.loadLibrary("key-secret");
    }

}
