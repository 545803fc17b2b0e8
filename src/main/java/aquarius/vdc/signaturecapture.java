package aquarius.vdc;

// The signaturecapture module: the modules in this part of the app only name its type.
public class signaturecapture {
}
