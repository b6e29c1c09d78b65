package app.status;

public final class ShareButtonComposables {

    /**
     * Built once at class load and reused. It renders ShareButtonLambda.
     */
    public static l0.a_2 shareButtonContent = l0.b_2.c(-1877946245, ShareButtonLambda.instance, false);
}
