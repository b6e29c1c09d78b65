// Stand-in for com.google.protobuf.GeneratedMessageLite as firebase-perf's R8 build names it (zb.r_2):
// the app reaches into the message builder's protected members (copyOnWrite, instance), which the
// served protobuf-javalite keeps protected, so this small copy has only the members the app calls.
package zb;

public abstract class r_2 {

    /** A copy of this message that the builder can go on changing. */
    protected abstract r_2 copy();

    /** The builder of one message (GeneratedMessageLite.Builder). */
    public static class a_2 {

        /** The message being built (instance). */
        public r_2 b;

        /** Whether b was handed out by build(), so it must not change any more. */
        public boolean c;

        public a_2(r_2 message) {
            this.b = message;
        }

        /** Makes b safe to change (copyOnWrite): a message already built is copied first. */
        public void s() {
            if (c) {
                b = b.copy();
                c = false;
            }
        }

        /** The message as built so far (build); later changes go to a copy. */
        public r_2 build() {
            c = true;
            return b;
        }
    }
}
