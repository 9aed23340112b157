package logfacade;

import logcore.Logger;

public final class Logs {
    public static final Logger logger = new Logger();

    private Logs() {
    }
}
