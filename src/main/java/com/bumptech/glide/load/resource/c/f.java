package com.bumptech.glide.load.resource.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.resource.a_2;

import java.security.MessageDigest;
import java.util.UUID;

class f {
    private final b a_4;
    private final com.bumptech.glide.b.a b;
    private final Handler c;
    private c_2<com.bumptech.glide.b.a, com.bumptech.glide.b.a, Bitmap, Bitmap> f_3;
    private boolean d = false;
    private boolean e = false;
    private a g;
    private boolean h;

    public interface b {
        void b(int index);
    }

    static class d implements com.bumptech.glide.load.c_2 {
        private final UUID a;

        public d() {
            this(UUID.randomUUID());
        }

        d(UUID uuid) {
            this.a = uuid;
        }

        @Override
        public int hashCode() {
            return this.a.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            return (o instanceof d) && ((d) o).a.equals(this.a);
        }

        @Override
        public void a(MessageDigest messageDigest) {
            throw new UnsupportedOperationException("Not implemented");
        }
    }

    static class a extends com.bumptech.glide.g.b.g<Bitmap> {
        private final Handler a;
        private final long c;
        private final int b;
        private Bitmap d;

        public a(Handler handler, int index, long targetTime) {
            this.a = handler;
            this.b = index;
            this.c = targetTime;
        }

        public Bitmap a() {
            return this.d;
        }

        @Override
        public void a(Bitmap bitmap, com.bumptech.glide.g.a.c<? super Bitmap> animation) {
            this.d = bitmap;
            this.a.sendMessageAtTime(this.a.obtainMessage(1, this), this.c);
        }
    }

    private class c implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            // 1: a frame is ready to show, 2: a target is no longer needed and gets cleared
            if (message.what == 1) {
                f.this.a((a) message.obj);
                return true;
            }
            if (message.what == 2) {
                e_2.a((a) message.obj);
            }
            return false;
        }
    }

    public f(Context context, b callback, com.bumptech.glide.b.a decoder, int width, int height) {
        this(callback, decoder, null, a(context, decoder, width, height, e_2.a(context).a()));
    }

    f(b callback, com.bumptech.glide.b.a decoder, Handler handler,
            c_2<com.bumptech.glide.b.a, com.bumptech.glide.b.a, Bitmap, Bitmap> requestBuilder) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new c());
        }
        this.a_4 = callback;
        this.b = decoder;
        this.c = handler;
        this.f_3 = requestBuilder;
    }

    public void a(com.bumptech.glide.load.g<Bitmap> transformation) {
        if (transformation == null) {
            throw new NullPointerException("Transformation must not be null");
        }
        this.f_3 = this.f_3.b(new com.bumptech.glide.load.g[]{transformation});
    }

    public void a() {
        if (!this.d) {
            this.d = true;
            this.h = false;
            e();
        }
    }

    public void b() {
        this.d = false;
    }

    public void c() {
        b();
        if (this.g != null) {
            e_2.a(this.g);
            this.g = null;
        }
        this.h = true;
    }

    public Bitmap d() {
        if (this.g != null) {
            return this.g.a();
        }
        return null;
    }

    private void e() {
        if (this.d && !this.e) {
            this.e = true;
            // the next frame is delivered once its delay has passed
            long targetTime = SystemClock.uptimeMillis() + this.b.b();
            this.b.a();
            a target = new a(this.c, this.b.d(), targetTime);
            this.f_3.b(new d()).a(target);
        }
    }

    private static c_2<com.bumptech.glide.b.a, com.bumptech.glide.b.a, Bitmap, Bitmap> a(Context context,
            com.bumptech.glide.b.a decoder, int width, int height, com.bumptech.glide.load.b.a.c bitmapPool) {
        h resourceDecoder = new h(bitmapPool);
        g loader = new g();
        b_2 encoder = a_2.b();
        return e_2.b(context).a(loader, com.bumptech.glide.b.a.class).a(decoder).a(Bitmap.class).b(encoder)
                .b(resourceDecoder).b(true).b(com.bumptech.glide.load.b.b_2.NONE).b(width, height);
    }

    void a(a target) {
        if (this.h) {
            this.c.obtainMessage(2, target).sendToTarget();
            return;
        }
        a previous = this.g;
        this.g = target;
        this.a_4.b(target.b);
        if (previous != null) {
            this.c.obtainMessage(2, previous).sendToTarget();
        }
        this.e = false;
        e();
    }
}
