// Stands in for the Salesforce Service SDK's Async (service-common utilities), which no registry serves:
// a result or error set once, handed to the handlers added before or after it is set.
package com.salesforce.android.service.common.utilities.control;

import java.util.ArrayList;
import java.util.List;

public class Async<T> {
  public interface ResultHandler<T> {
    void handleResult(Async<?> operation, T result);
  }

  public interface ErrorHandler {
    void handleError(Async<?> operation, Throwable throwable);
  }

  private final List<ResultHandler<T>> resultHandlers = new ArrayList<>();
  private final List<ErrorHandler> errorHandlers = new ArrayList<>();
  private boolean done;
  private T result;
  private Throwable error;

  public static <T> Async<T> of(T result) {
    Async<T> async = new Async<>();
    async.setResult(result);
    return async;
  }

  public static <T> Async<T> failed(Throwable error) {
    Async<T> async = new Async<>();
    async.setError(error);
    return async;
  }

  public synchronized Async<T> onResult(ResultHandler<T> handler) {
    if (done && error == null) handler.handleResult(this, result);
    else if (!done) resultHandlers.add(handler);
    return this;
  }

  public synchronized Async<T> onError(ErrorHandler handler) {
    if (done && error != null) handler.handleError(this, error);
    else if (!done) errorHandlers.add(handler);
    return this;
  }

  public synchronized void setResult(T value) {
    if (done) return;
    done = true;
    result = value;
    for (ResultHandler<T> handler : resultHandlers) handler.handleResult(this, value);
    resultHandlers.clear();
    errorHandlers.clear();
  }

  public synchronized void setError(Throwable throwable) {
    if (done) return;
    done = true;
    error = throwable;
    for (ErrorHandler handler : errorHandlers) handler.handleError(this, throwable);
    resultHandlers.clear();
    errorHandlers.clear();
  }
}
