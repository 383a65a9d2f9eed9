/*
 * Runs off the UI thread to decide whether MediaPlayer can seek accurately, then prepares a
 * MediaPlayer for the activity's audio file. A stored result younger than a week is reused;
 * otherwise a temporary file of repeated silence blocks is written, its last tenth is played, and
 * the time from playback start to completion decides the result, which is stored with the current
 * time in the activity's preferences. The verdict reaches activity.canSeekAccurately before the
 * player is built, and SeekTestState's static startTime and endTime are reset here and then
 * polled.
 */
package app.editor;

import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.R;
import com.PrinoVel.VideoFormet.VShot.VideoEditor.VideoMaker.TotalConveter.VideoFormat.VideoJoiner.Animation.SongEditActivity;

import app.joiner.selected.SeekCompletionListener;
import app.joiner.selected.SeekTestState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.Random;

public class SeekTestThread extends Thread {
    public final SongEditActivity activity;

    public SeekTestThread(SongEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Stays false unless a cached or freshly measured result sets it, so every early exit
        // reports no accurate seeking.
        boolean seekWorks = false;
        SharedPreferences settings = this.activity.getPreferences(0);
        boolean seekTestResult = settings.getBoolean("seek_test_result", false);
        long seekTestLastRan = settings.getLong("seek_test_date", 0);
        long now = new Date().getTime();
        // The seek test is run again only when the stored result is at least a week old.
        if (now - seekTestLastRan < 604800000) {
            seekWorks = seekTestResult;
        } else {
            boolean canAppendToTestFile = true;
            // The random long in the name makes a clash with an existing file unlikely; the check
            // below still skips the test on a clash.
            String fileName = new StringBuilder().append("/sdcard/silence").append(new Random().nextLong()).append(".mp3").toString();
            File f = new File(fileName);
            try {
                // Opening in read mode succeeds only when the file already exists, in which case
                // the test is skipped, seekWorks stays false and nothing is stored.
                new RandomAccessFile(f, "r").close();
                canAppendToTestFile = false;
            } catch (Exception e) {
            }
            if (canAppendToTestFile) {
                seekTest:
                {
                    try {
                        f.createNewFile();
                        try {
                            FileOutputStream output = new FileOutputStream(f);
                            int i = 0;
                            while (i < 80) {
                                output.write(SeekTestState.silence, 0, SeekTestState.silence.length);
                                i++;
                            }
                            output.close();
                            MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(3);
                            FileInputStream input = new FileInputStream(fileName);
                            // The data source starts 70 blocks in and spans 10 blocks, the last
                            // tenth of the file; with a block of B bytes that is offset 70B and
                            // length 10B.
                            player.setDataSource(input.getFD(), SeekTestState.silence.length * 70, SeekTestState.silence.length * 10);
                            input.close();
                            player.prepare();
                            // Both times are reset before start so values from an earlier run
                            // cannot satisfy the checks below.
                            SeekTestState.startTime = 0;
                            SeekTestState.endTime = 0;
                            player.setOnCompletionListener(new SeekCompletionListener());
                            player.start();
                            i = 0;
                            // Polls every 10 ms for up to 200 rounds, about two seconds, and
                            // stamps startTime when the position first moves past zero.
                            while (i < 200 && SeekTestState.startTime == 0) {
                                try {
                                    if (player.getCurrentPosition() > 0) {
                                        SeekTestState.startTime = System.currentTimeMillis();
                                    }
                                    Thread.sleep(10);
                                    i++;
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                    player.release();
                                    try {
                                        f.delete();
                                    } catch (Exception e3) {
                                    }
                                    // The current date is stored with the previous result, so a
                                    // failed run is not repeated for a week.
                                    SharedPreferences.Editor editor = settings.edit();
                                    editor.putLong("seek_test_date", now);
                                    editor.putBoolean("seek_test_result", seekTestResult);
                                    editor.commit();
                                    seekWorks = false;
                                    break seekTest;
                                }
                            }
                            // Playback never moved within the wait: handled like the exception
                            // above, with the date stored and seekWorks false.
                            if (SeekTestState.startTime == 0) {
                                player.release();
                                try {
                                    f.delete();
                                } catch (Exception e4) {
                                }
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putLong("seek_test_date", now);
                                editor.putBoolean("seek_test_result", seekTestResult);
                                editor.commit();
                                seekWorks = false;
                                break seekTest;
                            } else {
                                i = 0;
                                // Waits up to 300 rounds of 10 ms, about three seconds, for
                                // endTime to be set outside this method.
                                while (i < 300 && SeekTestState.endTime == 0) {
                                    Thread.sleep(10);
                                    i++;
                                }
                                player.release();
                                // Seeking counts as working when playback ends within two seconds of starting.
                                if (SeekTestState.endTime > SeekTestState.startTime && SeekTestState.endTime < SeekTestState.startTime + 2000) {
                                    seekTestResult = true;
                                }
                                SharedPreferences.Editor editor = settings.edit();
                                editor.putLong("seek_test_date", now);
                                editor.putBoolean("seek_test_result", seekTestResult);
                                editor.commit();
                            }
                        } catch (Exception e5) {
                            // Errors while writing or playing delete the file but store nothing,
                            // so the test runs again next time.
                            f.delete();
                            seekWorks = false;
                            break seekTest;
                        }
                    } catch (Exception e6) {
                        // Reached when the file cannot be created; nothing is stored here either,
                        // so the test runs again next time.
                        seekWorks = false;
                        break seekTest;
                    }
                    try {
                        f.delete();
                    } catch (Exception e7) {
                    }
                    // Only the fully measured path reaches here, after the test file is deleted.
                    seekWorks = seekTestResult;
                }
            }
        }
        this.activity.canSeekAccurately = seekWorks;
        System.out.println("Seek test done, creating media player.");
        try {
            MediaPlayer player2 = new MediaPlayer();
            // activity.mediaPlayer is assigned only after prepare succeeds, so on a read failure
            // it keeps its earlier value.
            player2.setDataSource(this.activity.audioFile.getAbsolutePath());
            player2.setAudioStreamType(3);
            player2.prepare();
            this.activity.mediaPlayer = player2;
        } catch (final IOException e8) {
            // The error report is posted to the activity's handler instead of being shown from
            // this worker thread.
            this.activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    SeekTestThread seekTestThread = SeekTestThread.this;
                    seekTestThread.activity.reportError(seekTestThread.activity, "ReadError", seekTestThread.activity.getResources().getText(R.string.read_error), e8);
                }
            });
        }
    }
}
