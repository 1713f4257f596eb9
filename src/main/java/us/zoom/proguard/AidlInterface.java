/*
 * Declares the calls that cross into a business line's process: one-way messages, actions that
 * return a boolean, typed queries that carry a fallback, and responses to earlier requests.
 * AidlStub is the receiving side. A subclass implements the seven methods, and onTransact maps
 * each incoming transaction code to one of them after reading its arguments from the parcel. Every
 * parcel starts with the descriptor, then to and threadMode, so the writing side must use the same
 * codes and argument order.
 */
package us.zoom.proguard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

/**
 * The business line service's binder interface (what the AIDL compiler makes of it): the PT side calls
 * into a business line's process through it. Arguments travel in the order the methods name them.
 */
public interface AidlInterface extends IInterface {

    /**
     * Checked by enforceInterface at the head of every parcel and registered by attachInterface;
     * both processes must use exactly this string.
     */
    String DESCRIPTOR = "us.zoom.proguard.AidlInterface";

    void sendNativeMessageToBL(int to, int threadMode, byte[] message) throws RemoteException;

    boolean queryBooleanResultInBL(int to, int threadMode, String requestId, int query, boolean fallback, byte[] param)
            throws RemoteException;

    long queryLongResultInBL(int to, int threadMode, String requestId, int query, long fallback, byte[] param)
            throws RemoteException;

    String queryStringResultInBL(int to, int threadMode, String requestId, int query, String fallback, byte[] param)
            throws RemoteException;

    byte[] queryResultInBL(int to, int threadMode, String requestId, int query, byte[] fallback, byte[] param)
            throws RemoteException;

    boolean doActionInBL(int to, int threadMode, String requestId, int action, byte[] param) throws RemoteException;

    void responseToBL(int to, int threadMode, String requestId, byte[] response) throws RemoteException;

    /** The service side: unpacks each transaction and calls the method it names. */
    abstract class AidlStub extends Binder implements AidlInterface {

        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION; the range check in onTransact needs
         * sendNativeMessageToBL lowest and responseToBL highest, so a new method must be numbered
         * inside that range or the check widened.
         */
        static final int TRANSACTION_sendNativeMessageToBL = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_queryBooleanResultInBL = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_queryLongResultInBL = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_queryStringResultInBL = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_queryResultInBL = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_doActionInBL = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_responseToBL = IBinder.FIRST_CALL_TRANSACTION + 6;

        public AidlStub() {
            // Registers this object under DESCRIPTOR, so a caller in the same process gets it back
            // from queryLocalInterface and calls it directly without parcels.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, @NonNull Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes outside the seven, such as Binder's own interface and dump transactions, go to
            // the default handling.
            if (code < TRANSACTION_sendNativeMessageToBL || code > TRANSACTION_responseToBL) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the parcel was written for a different descriptor.
            data.enforceInterface(DESCRIPTOR);
            // All seven transactions begin with to and threadMode, so these are read once before
            // dispatch.
            int to = data.readInt();
            int threadMode = data.readInt();
            switch (code) {
                case TRANSACTION_sendNativeMessageToBL:
                    sendNativeMessageToBL(to, threadMode, data.createByteArray());
                    reply.writeNoException();
                    return true;
                // A response carries the request id and then the response bytes, with no query
                // code or fallback.
                case TRANSACTION_responseToBL: {
                    String requestId = data.readString();
                    responseToBL(to, threadMode, requestId, data.createByteArray());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_doActionInBL: {
                    String requestId = data.readString();
                    int action = data.readInt();
                    boolean result = doActionInBL(to, threadMode, requestId, action, data.createByteArray());
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    break;
            }
            // Only the four query codes get here; each has a request id and query code before a
            // fallback whose type depends on the code.
            String requestId = data.readString();
            int query = data.readInt();
            switch (code) {
                case TRANSACTION_queryBooleanResultInBL: {
                    // Any nonzero int reads as true.
                    boolean fallback = data.readInt() != 0;
                    boolean result = queryBooleanResultInBL(to, threadMode, requestId, query, fallback, data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_queryLongResultInBL: {
                    long fallback = data.readLong();
                    long result = queryLongResultInBL(to, threadMode, requestId, query, fallback, data.createByteArray());
                    reply.writeNoException();
                    reply.writeLong(result);
                    break;
                }
                case TRANSACTION_queryStringResultInBL: {
                    String fallback = data.readString();
                    String result = queryStringResultInBL(to, threadMode, requestId, query, fallback, data.createByteArray());
                    reply.writeNoException();
                    reply.writeString(result);
                    break;
                }
                // Only TRANSACTION_queryResultInBL reaches this default, since the range check and
                // the first switch handled every other code; its fallback and param are both byte
                // arrays, read in that order.
                default: {
                    byte[] fallback = data.createByteArray();
                    byte[] result = queryResultInBL(to, threadMode, requestId, query, fallback, data.createByteArray());
                    reply.writeNoException();
                    reply.writeByteArray(result);
                    break;
                }
            }
            // true tells Binder the code was handled; the query cases break to here instead of
            // returning inside the switch.
            return true;
        }
    }
}
