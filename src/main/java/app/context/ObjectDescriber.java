package app.context;

/**
 * The property references Kotlin writes for the delegated properties of a class: name plus JVM
 * getter signature, used to key the delegates (ClientInfo.PROPERTIES).
 */
public final class ObjectDescriber {
    private ObjectDescriber() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static kotlin.reflect.KProperty<Object> property(Class owner, String name, String signature) {
        return (kotlin.reflect.KProperty<Object>) kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(owner, name, signature, 0));
    }
}
