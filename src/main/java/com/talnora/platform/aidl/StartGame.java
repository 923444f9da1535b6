/*
 * A Binder interface for three string queries across processes, written in the shape aidl
 * generates. The service side extends Stub, whose onTransact sends each incoming transaction to
 * the matching getter. Clients call asInterface and get either the local object or a Proxy that
 * marshals each call. Both sides must agree on DESCRIPTOR and the transaction codes, because a
 * call is known only by its code and checked against the interface token.
 */
package com.talnora.platform.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 平台 App 的啟動遊戲服務（action com.talnora.platform.aidl.startgameservice）提供的接口，
 * 以 aidl 生成代碼的形式寫成：平台已登入的帳號、密碼（AES 加密）與登入類型
 */
public interface StartGame extends IInterface {

	public String getPfAName() throws RemoteException;

	public String getPfPCode() throws RemoteException;

	public String getPfLType() throws RemoteException;

	public static abstract class Stub extends Binder implements StartGame {
		private static final String DESCRIPTOR = "com.talnora.platform.aidl.StartGame";
		/**
		 * The codes run on from FIRST_CALL_TRANSACTION without gaps; onTransact relies on this to
		 * range-check them.
		 */
		static final int TRANSACTION_getPfAName = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_getPfPCode = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_getPfLType = IBinder.FIRST_CALL_TRANSACTION + 2;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static StartGame asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// In the same process the Stub itself is returned and calls skip marshalling.
			// Otherwise a Proxy wraps the remote binder.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin instanceof StartGame) {
				return (StartGame) iin;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// Codes outside the three, such as INTERFACE_TRANSACTION, go to Binder's default
			// handling, which answers with the descriptor attached in the constructor.
			if (code < TRANSACTION_getPfAName || code > TRANSACTION_getPfLType) {
				return super.onTransact(code, data, reply, flags);
			}
			// Throws SecurityException when the caller's token names a different interface.
			data.enforceInterface(DESCRIPTOR);
			String result = code == TRANSACTION_getPfAName ? getPfAName()
					: code == TRANSACTION_getPfPCode ? getPfPCode() : getPfLType();
			// The no-exception header must come before the string, because Proxy.call reads the
			// exception header first.
			reply.writeNoException();
			reply.writeString(result);
			return true;
		}

		private static class Proxy implements StartGame {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			private String call(int code) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(code, data, reply, 0);
					// Rethrows an exception reported by the remote side before any string is read.
					reply.readException();
					return reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public String getPfAName() throws RemoteException {
				return call(TRANSACTION_getPfAName);
			}

			@Override
			public String getPfPCode() throws RemoteException {
				return call(TRANSACTION_getPfPCode);
			}

			@Override
			public String getPfLType() throws RemoteException {
				return call(TRANSACTION_getPfLType);
			}
		}
	}
}
