package gms;

/** The default zam instance that zap starts with; it has no behaviour. */
public class DefaultImplementation implements com.google.android.gms.internal.base.zam {
}
