// Stand-in for AndroidPdfViewer's PDFView (a PDF renderer): a plain view. fromStream(...)...load()
// reads the document on a background thread and keeps its bytes; the pages are not drawn.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PDFView extends RelativeLayout {
    private byte[] document;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public class Configurator {
        private final InputStream stream;
        private int defaultPage;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean enableDoubletap = true;
        private boolean annotationRendering;
        private boolean antialiasing = true;
        private String password;
        private ScrollHandle scrollHandle;
        private int spacing;

        Configurator(InputStream stream) {
            this.stream = stream;
        }

        /**
         * Every option is only stored here and changes nothing on screen; in AndroidPdfViewer they
         * steer gestures, paging, rendering and, through password, the opening of encrypted files.
         */
        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public void load() {
            document = null;
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                byte[] data = null;
                try (InputStream in = stream) {
                    if (in != null) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[16384];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                        data = out.toByteArray();
                    }
                } catch (IOException e) {
                    // A read error just leaves the document null, with no callback, whereas
                    // AndroidPdfViewer reports load failures through the Configurator's onError
                    // listener.
                    data = null;
                }
                final byte[] loaded = data;
                main.post(() -> {
                    document = loaded;
                    invalidate();
                });
            }, "pdf-load").start();
        }
    }
}
