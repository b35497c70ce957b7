/*
 * Disposes the whole Display when the Exit menu item is chosen, which closes its shells and ends
 * the main event loop.
 */
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Listener for the exit-button
 * 
 */
final class ExitListener extends SelectionAdapter {

  private final Display display;

  ExitListener(Display _display) {
    display = _display;
  }

  public final void widgetSelected(SelectionEvent e) {
    display.dispose();
  }
}
