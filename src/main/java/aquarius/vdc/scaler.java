package aquarius.vdc;

// The scaler module: the modules in this part of the app only name its type.
public class scaler {
}
