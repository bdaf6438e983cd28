/*
 * Base for managers that reach a business delegate by name: getBzd looks the name up in the
 * p12dBzd.properties classpath resource and builds the listed class by reflection. Every call
 * rereads the file and creates a new instance, so nothing is cached between calls and edits to the
 * file take effect on the next call. Each failure (an unreadable file, a name with no entry, or a
 * class that can't be built) surfaces as a BzdConfigException whose message names the file or the
 * delegate.
 */
package p12d.exe.pasarelapagos.services.sipca;

import com.ejie.r01f.businessdelegate.BzdConfigException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public abstract class P12DSIPCAManagerBaseAPI {
	
/////////////////////////////////////////////////////////////////////////////////////////
//  ATTR.
/////////////////////////////////////////////////////////////////////////////////////////
	/** Fichero de configuración: una línea por business delegate (nombre=clase que lo implementa) */
	private static final String BZD_CONFIG = "/p12dBzd.properties";
	/**
	 * Key looked up in the properties file; it is fixed per manager instance.
	 */
	private final String bzdName;
/////////////////////////////////////////////////////////////////////////////////////////
//  CONSTRUCTORES
/////////////////////////////////////////////////////////////////////////////////////////
	public P12DSIPCAManagerBaseAPI(final String bzdName) {
		this.bzdName = bzdName;
	}
/////////////////////////////////////////////////////////////////////////////////////////
//  PROTECTED API
/////////////////////////////////////////////////////////////////////////////////////////
	protected Object getBzd() throws BzdConfigException {
		String className;
		// The leading slash makes the resource resolve from the classpath root rather than from
		// this class's package.
		try (InputStream in = P12DSIPCAManagerBaseAPI.class.getResourceAsStream(BZD_CONFIG)) {
			Properties config = new Properties();
			config.load(in);
			className = config.getProperty(bzdName);
		} catch (IOException ioe) {
			throw new BzdConfigException("No se puede leer " + BZD_CONFIG, ioe);
		}
		// Properties returns null for a key with no line, so an unconfigured name fails here
		// rather than in Class.forName.
		if (className == null)
			throw new BzdConfigException("El business delegate " + bzdName + " no está configurado en " + BZD_CONFIG, null);
		try {
			// trim drops stray blanks around the configured class name; the class needs an
			// accessible no-argument constructor, or newInstance throws a
			// ReflectiveOperationException that is wrapped below.
			return Class.forName(className.trim()).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException roe) {
			throw new BzdConfigException("No se puede crear el business delegate " + bzdName, roe);
		}
	}
}
