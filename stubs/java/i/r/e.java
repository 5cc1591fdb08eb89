package i.r;

import android.content.Context;

import androidx.multidex.MultiDex;

import java.io.File;

/**
 * Stand-in for MultiDex's internals (the VM-support flag and the install
 * step) that Video_Next_Prev calls inline; the install hands on to androidx.multidex.MultiDex,
 * which itself skips the work when the VM already supports multidex.
 */
public final class e {
    /**
     * Fixed at false here, whereas MultiDex reads VM support from java.vm.version.
     */
    public static final boolean b = false;

    public static void c(Context context, File sourceApk, File dataDir, String secondaryFolderName,
                         String prefsKeyPrefix, boolean reinstallOnPatchRecoverableException) {
        MultiDex.install(context);
    }
}
