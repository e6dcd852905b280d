package client.net2.listener.mode;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

/**
 * Слушатель
 */
public abstract class ModeListener {
    @NotNull
    private final EventMode eventMode;

    /**
     * Конструктор
     * @param eventMode режим доставки событий
     */
    public ModeListener(@NotNull EventMode eventMode) {
        this.eventMode = eventMode;
    }

    /**
     * Выполняет runnable в текущем потоке или в EDT, в зависимости от режима
     * @param runnable действие
     */
    protected void fire(@NotNull Runnable runnable) {
        if (this.eventMode == EventMode.EDT_INVOKE_LATER) {
            SwingUtilities.invokeLater(runnable);
        } else if (this.eventMode == EventMode.EDT_INVOKE_AND_WAIT) {
            try {
                SwingUtilities.invokeAndWait(runnable);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        } else {
            runnable.run();
        }
    }
}
