// Stand-in for the obfuscated ffmpeg command callback a.b_2 (used with command.CommandRunner).
package a;

public interface b_2 {
    /** progress */
    void a(float progress);

    /** failure */
    void b();

    /** success */
    void c();
}
