package app.di;

/**
 * Declares no members and only lists the interfaces the fragment component implements.
 */
public abstract class FragmentComponentBase implements mc.d_2.a_2, pc.a_2 {
}
