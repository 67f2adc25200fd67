// Stand-in for Tencent's native live SDK (com.tencent.rtmp.audio.a_2, an obfuscated name): the
// thread that encodes fed audio; a() asks it to end.
package com.tencent.rtmp.audio;

public class a_2 extends Thread {

    public void a() {
        interrupt();
    }
}
