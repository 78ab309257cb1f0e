// Stand-in for the companion of Vungle's asset file mover under the decompiler's name that
// app/task/TaskRunnable (kinds 11 and 12) calls: kind 11 copies the source file to the target.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.a_2;
import com.vungle.ads.internal.downloader.i_2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class f_2$a {
    private f_2$a() {
    }

    public static void b(File source, File target, File destination) {
        try {
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException ignored) {
            // The asset stays where it was.
        }
    }

    public static void a(a_2 request, i_2 event, File target) {
    }
}
