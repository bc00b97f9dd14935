/*
 * Binder interface with two remote calls; Stub.asInterface turns an IBinder into an ISpsDock,
 * returning the local object when the binder lives in this process and otherwise a Proxy that
 * marshals each call into Parcels.
 */
package com.brivivan.sandlife.sandbao;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 杉德支付控件(com.brivivan.spsdock)的服务接口
 */
public interface ISpsDock extends IInterface {

	int add(int a, int b) throws RemoteException;

	String CallSps(String data) throws RemoteException;

	public static abstract class Stub extends Binder implements ISpsDock {
		/**
		 * Written as the interface token at the start of every call, so it must match the
		 * descriptor the service checks.
		 */
		private static final String DESCRIPTOR = "com.brivivan.spsdock.ISpsDock";
		/**
		 * Transaction codes follow declaration order, add first and then CallSps, and must match
		 * the codes the service dispatches on.
		 */
		static final int TRANSACTION_add = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_CallSps = IBinder.FIRST_CALL_TRANSACTION + 1;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static ISpsDock asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// Non-null only when the binder was created in this process under the same descriptor,
			// letting calls skip marshalling.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin instanceof ISpsDock) {
				return (ISpsDock) iin;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		private static class Proxy implements ISpsDock {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public int add(int a, int b) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(a);
					data.writeInt(b);
					mRemote.transact(TRANSACTION_add, data, reply, 0);
					// Rethrows any exception the service reported before the result is read; reply
					// and data are recycled in finally even when transact throws.
					reply.readException();
					return reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public String CallSps(String json) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(json);
					mRemote.transact(TRANSACTION_CallSps, data, reply, 0);
					reply.readException();
					return reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
