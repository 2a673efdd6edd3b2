/*
 * Binder interface for a remote map service. It creates map views, street view fragments and
 * lifecycle or view-factory delegates from wrapped objects, and it reports a version and sets
 * integer state values. Every method can throw RemoteException because each call crosses a process
 * boundary.
 */
package com.jalnolor;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

public interface MapDelegate extends IInterface {
    void initialize(WrappedObject wrapper) throws RemoteException;

    MapViewDelegate createMapView(WrappedObject wrapper, GoogleMapOptions googleMapOptions) throws RemoteException;

    FragmentViewDelegate getFragmentView(WrappedObject wrapper) throws RemoteException;

    StreetViewDelegate createStreetViewFragment(WrappedObject wrapper, StreetViewPanoramaOptions streetViewPanoramaOptions) throws RemoteException;

    int getVersion() throws RemoteException;

    MapLifecycleDelegate getLifecycleDelegate() throws RemoteException;

    void setMapState(WrappedObject wrapper, int value) throws RemoteException;

    void setHidden(WrappedObject wrapper, int value) throws RemoteException;

    MapViewFactory getMapViewFactory() throws RemoteException;
}
