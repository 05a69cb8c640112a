package app.styles;

/** The look of a TemplateView; a new AdStyle keeps the template's own colours and fonts. */
public class AdStyle {
}
