package elnomex;

/**
 * A product with its name and its price in cents.
 */
public class Produkt
{
  private String name;
  /**
   * Price in cents; toString prints it unchanged, so 499 gives "499 Cent".
   */
  private long preis;

  public Produkt(String name, long preis)
  {
    this.name = name;
    this.preis = preis;
  }

  @Override
  public String toString()
  {
    return "Produkt " + name + ": " + preis + " Cent";
  }
}
