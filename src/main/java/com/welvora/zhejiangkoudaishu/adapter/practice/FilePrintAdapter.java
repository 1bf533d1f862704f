/*
 * Hands an already finished file at filePath to the Android print framework. onLayout reports one
 * document named after the path's last segment, and onWrite then streams the file's bytes
 * unchanged into the destination descriptor the framework supplies. No pagination or rendering
 * happens here; the bytes pass through as they are.
 */
package com.welvora.zhejiangkoudaishu.adapter.practice;

import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.support.annotation.RequiresApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 打印适配器
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class FilePrintAdapter extends PrintDocumentAdapter {
    private String filePath;

    public FilePrintAdapter(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal,
                         LayoutResultCallback callback, Bundle extras) {
        // Checks cancellation before reporting anything; the layout step only produces metadata.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }

        PrintDocumentInfo info = new PrintDocumentInfo.Builder(getFileName())
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();

        // Passing true tells the framework the content changed, so it asks for a new write after
        // this layout.
        callback.onLayoutFinished(info, true);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal,
                        WriteResultCallback callback) {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(filePath);
            output = new FileOutputStream(destination.getFileDescriptor());
            // Copies in 1 KB chunks until read returns -1 at end of file; a 2500-byte file is
            // written as 1024, 1024 and 452 bytes.
            byte[] buf = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buf)) > 0)
            {
                output.write(buf, 0, bytesRead);
            }
            // Reports all pages as written whatever the requested pages array held, since the
            // whole file was copied.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the last segment after splitting on the separator: /sdcard/docs/a.pdf gives a.pdf, and
     * a path with no separator comes back whole. A path of just / splits to an empty array so
     * index -1 throws, and a null path throws too; both fall back to the current time in
     * milliseconds as the name.
     */
    private String getFileName() {
        try {
            String[] temp = filePath.split(File.separator);
            return temp[temp.length - 1];
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(System.currentTimeMillis());
        }
    }
}
