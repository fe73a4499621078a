/*
 * Loads vertex and fragment sources from raw resources, compiles and links them into one GL
 * program, and records where each requested attribute and uniform lives. The constructor reads
 * both sources, marks the requested slots, then builds. Building binds attribute locations before
 * linking, looks up uniform locations after it, and then deletes the shader objects while keeping
 * the program. Failures are reported through the injector rather than thrown, leaving the failing
 * handles at 0.
 */
package com.ralmeto.android.fishfarm2.gl.shader;

import static android.opengl.GLES20.*;

import com.ralmeto.android.fishfarm2.core.GameException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.rendering.UpdateMode;
import com.ralmeto.android.fishfarm2.storage.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumSet;

public class ShaderProgram {
	private InjectorBase context;
	
	private int vertexShader;
	private int fragmentShader;
	private int programHandle;
	
	/**
	 * Slots indexed by enum ordinal: -1 means not requested, ATTRIB_ACTIVE means requested but not
	 * yet resolved, and any other value is the GL location.
	 */
	private int[] attribLocations = new int[VertexAttribute.values().length];
	private int[] uniformLocations = new int[UniformName.values().length];
	
	private String vertexSource;
	private String fragmentSource;
	
	/**
	 * Copies of the array lengths, used as loop bounds in bindAttributes and bindUniforms.
	 */
	int attribCount = VertexAttribute.values().length;
	int uniformCount = UniformName.values().length;
	
	// This location means that we need to bind the attribute
	private final static int ATTRIB_ACTIVE = 9999;
	
	public ShaderProgram(InjectorBase injectorBase, int vshRawResourceId,
			int fshRawResourceId,
			EnumSet<VertexAttribute> requiredAttributes,
			EnumSet<UniformName> requiredUniforms) {
		context = injectorBase;
		vertexSource = loadSource(vshRawResourceId);
		fragmentSource = loadSource(fshRawResourceId);
		initSlots(requiredAttributes, requiredUniforms);
		buildProgram();
	}
	
	public void handleEvent(UpdateMode operation) {
		releaseGl(operation);
	}
	
	public void bind() {
		glUseProgram(programHandle);
	}
	
	public int getUniformLocation(UniformName name) {
		// Returns -1 for a uniform this program did not request, or for one the linked program
		// reports as inactive.
		return uniformLocations[name.ordinal()];
	}
	
	public int getAttribLocation(VertexAttribute name) {
		return attribLocations[name.ordinal()];
	}
	
	private void initSlots(EnumSet<VertexAttribute> requiredAttributes,
			EnumSet<UniformName> requiredUniforms) {
		for (int i = 0; i < attribLocations.length; i++) {
			if (requiredAttributes.contains(VertexAttribute.values()[i])) {
				attribLocations[i] = ATTRIB_ACTIVE;
			} else {
				attribLocations[i] = -1;
			}
		}
		for (int i = 0; i < uniformLocations.length; i++) {
			if (requiredUniforms.contains(UniformName.values()[i])) {
				uniformLocations[i] = ATTRIB_ACTIVE;
			} else {
				uniformLocations[i] = -1;
			}
		}
	}
		
	/**
	 * On an IOException it reports the error and returns the initial result instead of throwing;
	 * the stream is closed in every case and close failures are ignored.
	 */
	private String loadSource(int rawResourceId) {
		String result = "";

		InputStream ins = context.getStateHolder().getAndroidContext().getResources()
				.openRawResource(rawResourceId);
		try {
			result = StreamUtils.readString(ins);
		} catch (IOException e) {
			context.reportError(new GameException("Could not load shader with id "
							+ rawResourceId, e,"Shader", "_getRawResourceText"));
		} finally {
			try {
				if (ins != null) {
					ins.close();
				}
			} catch (IOException e) {
			}
		}
		return result;
	}

	private int compileShader(int shaderType, String source) {
		int shader = glCreateShader(shaderType);
		if (shader != 0) {
			glShaderSource(shader, source);
			glCompileShader(shader);
			int[] compiled = context.getNavigator().getTempIntArray();
			glGetShaderiv(shader, GL_COMPILE_STATUS, compiled, 0);
			// A failed compile is reported with the GL info log and the shader deleted, so callers
			// see 0 exactly as when creation fails.
			if (compiled[0] == 0) {
				context.reportError(new GameException(
						"Could not compile shader of type " + shaderType
								+ ": " + glGetShaderInfoLog(shader), "Shader",
						"_compileShader"));
				glDeleteShader(shader);
				shader = 0;
			}
		} else {
			context.reportError(new GameException(
					"Could not create shader of type " + shaderType, "Shader",
					"_compileShader"));
		}

		return shader;
	}
	
	private void releaseGl(UpdateMode operation) {
		// partial deletes only the two shader objects; full also deletes the program; any other
		// mode, such as goingToBackground, deletes nothing. Handles are zeroed so a repeat call
		// skips them.
		boolean shaders = (operation == UpdateMode.full)
				|| (operation == UpdateMode.partial);
		boolean programs = (operation == UpdateMode.full);
		// Clean GPU shader information
		if (shaders && vertexShader != 0) {
			glDeleteShader(vertexShader);
			vertexShader = 0;
		}
		if (shaders && fragmentShader != 0) {
			glDeleteShader(fragmentShader);
			fragmentShader = 0;
		}
		if (programs && programHandle != 0) {
			glDeleteProgram(programHandle);
			programHandle = 0;
		}
	}
	
	private void bindAttributes() {
		// Bind all uninitialized attributes
		int unbindedLocation = 0;
		// Locations are handed out in enum declaration order, skipping unrequested attributes: a
		// program requesting a_position, a_texCoord0, a_texCoord1 and a_normal gets 0, 1, 2 and 3,
		// so a_normal's location differs from a program that also requests the matrix attributes.
		for (int i=0;i<attribCount;i++) {
			if (attribLocations[i] == ATTRIB_ACTIVE) {
				glBindAttribLocation(programHandle, unbindedLocation, VertexAttribute.values()[i].name());
				attribLocations[i] = unbindedLocation;
				unbindedLocation++;
			}
		}
	}
	
	private void bindUniforms() {
		// Get the uniform locations for all requested uniforms 
		for (int i=0;i<uniformCount;i++) {
			if (uniformLocations[i] == ATTRIB_ACTIVE) {
				// Runs after linking because uniform locations exist only in a linked program; the
				// constant's name is the GLSL identifier looked up.
				uniformLocations[i] = glGetUniformLocation(programHandle, UniformName.values()[i].name());
			}
		}		
	}

	private boolean buildProgram() {
		boolean result = false;

		vertexShader = compileShader(GL_VERTEX_SHADER, vertexSource);
		if (vertexShader == 0) {
			context.reportError(new GameException("Could not create vertex shader","Shader","_loadShader"));
			this.handleEvent(UpdateMode.full);
			// Early out if main stuff went wrong
			return result;
		}
		fragmentShader = compileShader(GL_FRAGMENT_SHADER, fragmentSource);
		if (fragmentShader == 0) {
			context.reportError(new GameException("Could not create fragment shader","Shader","_loadShader"));
			this.handleEvent(UpdateMode.full);
			// Early out if main stuff went wrong
			return result;
		}

		programHandle = glCreateProgram();
		if (programHandle != 0) {
			// Now build the program
			glAttachShader(programHandle, vertexShader);
			glAttachShader(programHandle, fragmentShader);
			
			// Bind all the attributes
			bindAttributes();

			// Attribute binding must come before this call, since glBindAttribLocation takes
			// effect only at link time.
			glLinkProgram(programHandle);

			int[] linkStatus = context.getNavigator().getTempIntArray();
			glGetProgramiv(programHandle, GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GL_TRUE) {
                context.reportError(new GameException("Could not link program: " + glGetProgramInfoLog(programHandle),"Shader","_loadShader"));
                this.handleEvent(UpdateMode.full);
                // Early out if main stuff went wrong
                return result;
            }
		} else {
			context.reportError(new GameException("Could not create shader program","Shader","_loadShader"));
			this.handleEvent(UpdateMode.full);
            // Early out if main stuff went wrong
            return result;
		}
		// Finally, cleanup some shader code duplicates
		bindUniforms();
		// The linked program no longer needs its shader objects, so a partial release deletes them
		// while programHandle stays usable for bind.
		releaseGl(UpdateMode.partial);
		result = true;
		return result;
	}
}
