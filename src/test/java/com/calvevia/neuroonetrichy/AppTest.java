/*
 * Runs a fresh copy of the Python stub server before each test and stops it after, so every test
 * talks to a real HTTP peer over the port named in base_url. A daemon thread collects the stub's
 * output lines, which stubSaid searches to check which requests arrived. The static helpers drive
 * Robolectric screens: waitFor pumps the main looper until asynchronous responses have landed, and
 * login and startedFrom hand over the intent a screen started so the caller can launch the next
 * screen with launch. startExam chains these steps from login to the first question.
 */
package com.calvevia.neuroonetrichy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvevia.neuroonetrichy.Activity.ExamListActivity;
import com.calvevia.neuroonetrichy.Activity.QuestionActivity;
import com.calvevia.neuroonetrichy.Connection.LoginNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh stub server (stubs/server.py) on the port of the app's base_url,
 * and drives the screens the way a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Operator account known to the stub; logging in with it stores user value 101 and company
     * value 204.
     */
    static final String OPERATOR = "operator@centre.example";
    static final String OPERATOR_PASSWORD = "operator123";

    /**
     * Replaced on every startStub, so a test can stop and restart the stub partway through and
     * later calls act on the new process.
     */
    Process stub;
    /**
     * Appended by the reader thread while the test thread reads it. It is never cleared, so lines
     * from before a restart within one test stay searchable.
     */
    final List<String> stubOutput = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startStub() throws Exception {
        // base_url must carry an explicit port, because URI.getPort returns -1 when it has none.
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        // Merging stderr into stdout means a Python error shows up as the first line in the
        // assertion message, or later in stubOutput.
        stub = new ProcessBuilder("python3", "stubs/server.py", String.valueOf(port)).redirectErrorStream(true).start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(stub.getInputStream()));
        // Blocks until the stub prints its first line. This keeps requests from being sent before
        // it listens; null means the process exited without output.
        String first = reader.readLine();
        assertTrue("stub server did not start: " + first, first != null && first.startsWith("Stub server on"));
        // Draining the rest of the output keeps the pipe from filling and stalling the stub.
        Thread thread = new Thread(() -> reader.lines().forEach(stubOutput::add));
        // A daemon thread cannot keep the JVM alive while it is blocked reading a pipe.
        thread.setDaemon(true);
        thread.start();
    }

    @After
    public void stopStub() throws Exception {
        stub.destroy();
        // Waiting for the process to exit keeps the next startStub from racing the old process for
        // the same port.
        stub.waitFor();
    }

    /** The last line of the stub's output that holds the text (a request's path, an SMS), or null. */
    String stubSaid(String text) {
        synchronized (stubOutput) {
            // Iterating a synchronized list needs this manual lock. The reduce keeps the last
            // match, so with two insertExam lines the later one is returned.
            return stubOutput.stream().filter(line -> line.contains(text)).reduce((first, last) -> last).orElse(null);
        }
    }

    /** Runs the main looper, where the app's callbacks arrive, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // At most 1000 rounds, which is about 10 s of looper time and at least 5 s of real time.
        // The real sleep gives the HTTP reply from the other process time to arrive before the
        // next idle delivers its callback.
        for (int n = 0; n < 1000 && !condition.getAsBoolean(); n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // If the condition still fails after all rounds, this check fails the test.
        assertTrue(condition.getAsBoolean());
    }

    static Intent startedFrom(Activity activity) {
        // peek leaves the intent in place and get then consumes it, so a later call sees only an
        // intent started after this one.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume. A null intent suits screens
        // that read no extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static RecyclerView list(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        // The count must reach exactly rows. A list that stops short of it, or loads more rows,
        // fails the wait.
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** The row's view, scrolled to where it shows. */
    static View row(RecyclerView list, int row) {
        // RecyclerView only creates views for laid-out positions, so the list is scrolled first
        // and the looper pumped until the row exists.
        list.scrollToPosition(row);
        waitFor(() -> list.getLayoutManager().findViewByPosition(row) != null);
        return list.getLayoutManager().findViewByPosition(row);
    }

    static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }

    static Intent login(String username, String password) {
        LoginNewActivity login = launch(LoginNewActivity.class, null);
        type(login, R.id.edUsername, username);
        type(login, R.id.edPassword, password);
        login.findViewById(R.id.btLoginnew).performClick();
        // Returns the intent instead of launching it, so callers can check its target class or
        // launch it themselves.
        return startedFrom(login);
    }

    /** An operator logs in and starts the first exam for a candidate; the first question shows. */
    QuestionActivity startExam(String name, String mobile) {
        ExamListActivity examList = launch(ExamListActivity.class, login(OPERATOR, OPERATOR_PASSWORD));
        // The stub serves two exams, and row 0 is the first.
        RecyclerView exams = list(examList, R.id.rvExamList, 2);
        type(examList, R.id.edName, name);
        type(examList, R.id.edMobile, mobile);
        // Name and mobile must be typed before the click, because the click checks them.
        row(exams, 0).performClick();
        QuestionActivity question = launch(QuestionActivity.class, startedFrom(examList));
        // The question text stays empty until the stub's questions have been received.
        waitFor(() -> text(question, R.id.tvQuestion).length() > 0);
        return question;
    }
}
