// Stand-in for Remote Config's component registrar (unserved firebase-config).
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import d.d.c.n.g_2;

import java.util.Collections;
import java.util.List;

public class RemoteConfigRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        // Only Context is required here; Firebase's own registrar needs more dependencies.
        return Collections.singletonList(Component.builder(g_2.class)
                .add(Dependency.required(Context.class))
                .factory(container -> new g_2(container.get(Context.class)))
                .build());
    }
}
