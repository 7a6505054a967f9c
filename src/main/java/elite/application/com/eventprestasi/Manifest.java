/*
 * Holds this package's C2D_MESSAGE permission name as a string constant.
 */
package elite.application.com.eventprestasi;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="elite.application.com.eventprestasi.permission.C2D_MESSAGE";
    }
}
