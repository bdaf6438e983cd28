/*
 * Gives subclasses XML conversion through one shared Jackson XmlMapper: toXML writes the object's
 * public fields, and getObject reads a given type back. Both wrap Jackson failures in
 * XOMarshallerException, naming the class involved. Each subclass adds a typed static
 * getObject(String) that calls the generic one.
 */
package p12f.exe.pasarelapagos.objects;

import com.ejie.r01f.xml.marshalling.XOMarshallerException;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

/**
 * Objetos que se pasan a XML (toXML) y se leen de XML (getObject)
 */
public abstract class XMLObject {
	/**
	 * Null fields are left out of the output, so an unset validacion or list writes no element at
	 * all.
	 */
	private static final XmlMapper MAPPER = XmlMapper.builder()
													 .serializationInclusion(JsonInclude.Include.NON_NULL)
													 .build();

	public String toXML() throws XOMarshallerException {
		try {
			return MAPPER.writeValueAsString(this);
		} catch (JsonProcessingException jpe) {
			throw new XOMarshallerException("No se puede pasar a XML un " + getClass().getSimpleName(), jpe);
		}
	}
	protected static <T> T getObject(final String xml, final Class<T> type) throws XOMarshallerException {
		try {
			return MAPPER.readValue(xml, type);
		} catch (JsonProcessingException jpe) {
			throw new XOMarshallerException("No se puede leer un " + type.getSimpleName() + " del XML", jpe);
		}
	}
}
