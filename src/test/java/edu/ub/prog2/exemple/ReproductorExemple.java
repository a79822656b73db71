package edu.ub.prog2.exemple;

import edu.ub.prog2.utils.AplicacioException;
import edu.ub.prog2.utils.ReproductorBasic;
import java.io.File;

// Example caller: plays the file given first, with the optional cover image given second.
public class ReproductorExemple extends ReproductorBasic {
    public static void main(String[] args) throws AplicacioException {
        new ReproductorExemple().play(new File(args[0]), args.length > 1 ? new File(args[1]) : null);
    }
}
