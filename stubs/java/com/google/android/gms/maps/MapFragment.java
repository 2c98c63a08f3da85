// Stand-in for Play services' MapFragment: an empty view; when it is made, the map is made and each queued callback gets it.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.List;

import l3.h_2;
import l3.i_2;
import l3.j_2;

public class MapFragment extends Fragment {

    /** a: the map delegate once the view is made; i: the OnMapReadyCallbacks queued before that. */
    public final j_2 m = new j_2();

    public MapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (m.a == null) {
            m.a = new i_2(new GoogleMap());
        }
        i_2 delegate = (i_2) m.a;
        List<Object> queued = new ArrayList<>(m.i);
        m.i.clear();
        for (Object callback : queued) {
            try {
                delegate.b.y(new h_2((OnMapReadyCallback) callback));
            } catch (RemoteException ex) {
                throw new RuntimeRemoteException(ex);
            }
        }
        return new FrameLayout(inflater.getContext());
    }
}
