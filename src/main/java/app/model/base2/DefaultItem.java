package app.model.base2;

/**
 * 自定义 item
 */
public class DefaultItem implements BaseItem{
}
