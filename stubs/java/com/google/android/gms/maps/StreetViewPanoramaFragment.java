// Stand-in for Play services' StreetViewPanoramaFragment: an empty view; when it is made, the panorama is made and each queued callback gets it.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.internal.StreetViewPanoramaDelegate;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.List;

import l3.j_2;
import l3.k_2;
import l3.l_2;

public class StreetViewPanoramaFragment extends Fragment {

    /** a: the panorama delegate once the view is made; i: the OnStreetViewPanoramaReadyCallbacks queued before that. */
    public final j_2 m = new j_2();

    public StreetViewPanoramaFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (m.a == null) {
            m.a = new l_2(new StreetViewPanorama(new StreetViewPanoramaDelegate()));
        }
        l_2 delegate = (l_2) m.a;
        List<Object> queued = new ArrayList<>(m.i);
        m.i.clear();
        for (Object callback : queued) {
            try {
                delegate.b.b0(new k_2((OnStreetViewPanoramaReadyCallback) callback));
            } catch (RemoteException ex) {
                throw new RuntimeRemoteException(ex);
            }
        }
        return new FrameLayout(inflater.getContext());
    }
}
