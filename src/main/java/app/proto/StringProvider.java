package app.proto;

import android.os.IInterface;

/** The measurement service's remote string provider (it declares no remote call). */
public interface StringProvider extends IInterface {
}
