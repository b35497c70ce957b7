/*
 * Runs the real main method on the test thread. A second thread waits for SpiderStart.statusLabel
 * to be set, then queues a task on that label's display. The task records the window title, URL
 * field text, button label, list type, tab count and Exit item label, and then selects Exit. main
 * must return after Exit is handled, or the 60-second timeout fails the test.
 */
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/**
 * Starts the program through its main method and ends it with File > Exit
 * 
 */
public class SpiderStartTest {

  @Test(timeout = 60000)
  public void startOpensWindowAndExitEndsIt() throws Exception {
    // The list is filled on the UI thread and read here only after main returns.
    final java.util.List seen = new ArrayList();
    Thread user = new Thread(() -> {
      // statusLabel is static and becomes non-null only once the window is being built, so
      // spinning with yield waits for that point.
      while (SpiderStart.statusLabel == null) {
        Thread.yield();
      }
      final Display started = SpiderStart.statusLabel.getDisplay();
      started.asyncExec(() -> {
        Shell shell = started.getShells()[0];
        Control[] parts = shell.getChildren();
        Control[] group = ((Group) parts[0]).getChildren();
        seen.add(shell.getText());
        seen.add(((Text) group[0]).getText());
        seen.add(((Button) group[1]).getText());
        seen.add(parts[1].getClass().getSimpleName());
        seen.add(((CTabFolder) parts[2]).getItemCount());
        MenuItem exitItem = shell.getMenuBar().getItem(0).getMenu().getItem(1);
        seen.add(exitItem.getText());
        // asyncExec runs this task inside the display's event loop, so Exit is selected from the
        // UI thread.
        exitItem.notifyListeners(SWT.Selection, new Event());
      });
    });
    user.start();
    SpiderStart.main(new String[0]);
    assertEquals(java.util.List.of(
        "Acme Site Seo Analyzer By www.acme-tools.example",
        "http://www.sample-site.example", "Search Url", "List", 7, "Exit"),
        seen);
  }
}
