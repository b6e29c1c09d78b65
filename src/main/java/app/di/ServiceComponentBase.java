package app.di;

/**
 * Declares no members and only lists the interfaces the service component implements.
 */
public abstract class ServiceComponentBase implements jc.a_2, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, pc.a_2 {
}
