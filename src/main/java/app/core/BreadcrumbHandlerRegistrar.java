package app.core;

/**
 * Logs an error when the handler for breadcrumbs events could not be registered.
 */
public class BreadcrumbHandlerRegistrar implements BreadcrumbListener {

  @Override
  public void onFailure(BreadcrumbRegistration exception) {
    Logger3.instance.logError("Could not register handler for breadcrumbs events.");
  }
}
