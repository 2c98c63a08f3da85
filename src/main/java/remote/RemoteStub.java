/*
 * Binder stub that registers itself under the given descriptor and answers incoming transactions.
 * For codes 3, 4, 6, 7, 8 and 9, it passes the request to c_2.a once for each listed CREATOR. Only
 * code 8 forwards that result, to O on this object cast as e_2. Each handled code then writes an
 * empty successful reply.
 */
package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import remote.c_2;
import r3.e_2;
import r3.f_2;
import r3.h_2;
import r3.l_2;

/**
 * Binder stub that checks the interface token and dispatches incoming calls.
 */
public class RemoteStub extends Binder implements IInterface {
	public RemoteStub(String descriptor) {
		attachInterface(this, descriptor);
	}

	@Override // Binder
	public final boolean onTransact(int code, Parcel request, Parcel reply, int flags) throws RemoteException {
		// Codes beyond the user range are offered to Binder first
		if (code > 0x00FFFFFF) {
			if (super.onTransact(code, request, reply, flags)) {
				return true;
			}
		} else {
			// enforceInterface throws a SecurityException when the caller's interface token does
			// not match the descriptor attached in the constructor.
			request.enforceInterface(getInterfaceDescriptor());
		}

		// The cast requires this object to also be an e_2. Otherwise every transaction that gets
		// this far throws ClassCastException.
		f_2 cb = (e_2) this;
		switch (code) {
			case 3:
				c_2.a(request, ConnectionResult.CREATOR);
				c_2.a(request, r3.b_2.CREATOR);
				break;
			case 4:
			case 6:
				c_2.a(request, Status.CREATOR);
				break;
			case 7:
				c_2.a(request, Status.CREATOR);
				c_2.a(request, GoogleSignInAccount.CREATOR);
				break;
			case 8:
				cb.O(c_2.a(request, l_2.CREATOR));
				break;
			case 9:
				c_2.a(request, h_2.CREATOR);
				break;
			default:
				// Returning false for unknown codes leaves the reply unwritten.
				return false;
		}
		// This no-exception header lets a caller's reply.readException() complete without
		// throwing.
		reply.writeNoException();
		return true;
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}
}
