attribute vec3 a_position;
attribute vec2 a_texCoord0;
attribute vec2 a_matrixWeights;
attribute vec2 a_matrixIndices;
uniform mat4 u_modelViewMatrix;
uniform mat4 u_projMatrix;
uniform vec4 u_skin_matrices[27];
varying vec2 v_texCoord0;

vec3 skin(vec4 v, int m) {
    return vec3(dot(u_skin_matrices[m * 3], v), dot(u_skin_matrices[m * 3 + 1], v), dot(u_skin_matrices[m * 3 + 2], v));
}

void main() {
    int m0 = int(a_matrixIndices.x + 0.5);
    int m1 = int(a_matrixIndices.y + 0.5);
    vec4 p = vec4(a_position, 1.0);
    vec3 position = skin(p, m0) * a_matrixWeights.x + skin(p, m1) * a_matrixWeights.y;
    v_texCoord0 = a_texCoord0;
    gl_Position = u_projMatrix * u_modelViewMatrix * vec4(position, 1.0);
}
